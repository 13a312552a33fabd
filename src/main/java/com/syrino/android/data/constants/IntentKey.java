/*
 * Declares shared string constants, each formed as the prefix "Key::" followed by a snake_case
 * name, which other code can reference instead of repeating the literal.
 */
package com.syrino.android.data.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention drops the annotation from compiled classes, while the constant strings stay
 * usable because the compiler inlines them at each use.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface IntentKey
{
    String POST_ID                        = "Key::post_id";
    String POPUP_CANCELLED                = "Key::popup_cancelled";
    String UPDATE_VIEW                    = "Key::update_view";
    String SPACE_ID                       = "Key::space_id";
    String DELETED_CONVERSATION           = "Key::deleted_conversation";
    String ALTERNATE_USER                 = "Key::alternate_user";
    String ACCEPTED_TOS                   = "Key::accepted_tos";
    String PAYMENT_SUCCESS                = "Key::payment_success";
    String BROADCAST_NAME                 = "Key::broadcast_name";
    String SIGN_OUT_USER                  = "Key::sign_out_user";
    String VIDEO_TRANSCODING_FINISHED_DATA= "Key::video_transcoding_finished_data";
    String THUMBNAIL_DATA                 = "Key::thumbnail_data";
    String CHOOSE_PLAN_SUCCESS            = "Key::choose_plan_success";
    String CONFIRM_EMAIL                  = "Key::confirm_email";
}
