package com.syrino.android.features.payments.components

import com.syrino.android.data.json.finance.PlanData

/** Writes a plan's price breakdown: the plan chosen now. */
class PriceBreakdownDriver(val currentPlan: PlanData)
