package com.syrino.android.contexts;

import android.app.Application;
import android.content.Context;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * The application: holds the app-wide context, the running MainActivity and a coroutine scope
 * that lives as long as the process.
 */
public class MBApplication extends Application
{
	public static Context context;
	public static MainActivity mainActivity;
	public static CoroutineScope scope = CoroutineScopeKt.MainScope();

	public static MainActivity getMainActivity()
	{
		return mainActivity;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		context = this;
	}
}
