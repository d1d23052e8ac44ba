/*
 * Maps the numeric code in a server ErrorResponse to a string resource and shows it as a toast
 * through ToastUtils. The switch picks one message per known code. Unknown codes and a null error
 * both fall back to empty_info. isShow lets a case skip the final toast, either to show the
 * server's own text instead or to show nothing.
 */
package com.android.project.projectkungfu.util;

import android.content.Context;

import com.android.project.projectkungfu.R;
import com.pelmebex.mangolib.http.ErrorResponse;
import com.pelmebex.mangolib.utils.ToastUtils;

public class ErrorUtils {


    public static void showError(Context context, ErrorResponse error) {

        // isShow starts true, so each path toasts messageId unless its case clears the flag.
        boolean isShow = true;
        int messageId;

        if (error != null) {

            // Several codes share one message: 10012 and 10014 both give user_already_apply, and
            // 20001 and 20002 both give order_no_exis.
            switch (error.error) {
                case -9999:
                    messageId = R.string.service_error;
                    break;
                case -1:
                    messageId = R.string.system_error;
                    break;
                case 2:
                    messageId = R.string.url_error;
                    break;
                case 3:
                    messageId = R.string.database_err;
                    break;
                case 10001:
                    messageId = R.string.register_idf_error;
                    break;
                case 10002:
                    messageId = R.string.idf_time_out;
                    break;
                case 10003:
                    messageId = R.string.phone_exist;
                    break;
                case 10004:
                    messageId = R.string.system_message_error;
                    break;
                case 10005:
                    // For 10005 the server's own message text is toasted here and the resource
                    // toast below is suppressed, so exactly one toast appears. messageId is still
                    // assigned so that the variable is definitely assigned for the compiler.
                    isShow = false;
                    ToastUtils.showNormalToast(context, error.message);
                    messageId = R.string.empty_info;
                    break;
                case 10006:
                    messageId = R.string.pwd_error;
                    break;
                case 10007:
                    messageId = R.string.user_not_exist;
                    break;
                case 10008:
                    messageId = R.string.old_pass_error;
                    break;
                case 10009:
                    messageId = R.string.no_money;
                    break;
                case 10012:
                    messageId = R.string.user_already_apply;
                    break;
                case 10014:
                    messageId = R.string.user_already_apply;
                    break;
                case 20001:
                    messageId = R.string.order_no_exis;
                    break;
                case 20002:
                    messageId = R.string.order_no_exis;
                    break;
                case 30001:
                    messageId = R.string.score_not_enough;
                    break;
                case 60004:
                    messageId = R.string.old_psd_wrong;
                    break;
                case 60008:
                    messageId = R.string.un_good;
                    break;
                case 60009:
                    messageId = R.string.also_attention;
                    break;
                case 60010:
                    messageId = R.string.not_attention;
                    break;
                case 60014:
                    messageId = R.string.run_task_exists;
                    break;
                case 60015:
                    messageId = R.string.reduce_weight_task_exists;
                    break;
                case 60018:
                    messageId = R.string.no_have_supervise;
                    break;
                case 90004:
                    // For 90004 no toast is shown at all, and the messageId chosen here is never
                    // displayed.
                    isShow = false;
                    messageId = R.string.reduce_weight_task_exists;
                    break;
                case 90005:
                    messageId = R.string.cancel_error;
                    break;
                case 900012:
                    messageId = R.string.phone_is_bind;
                    break;
                case 900016:
                    messageId = R.string.also_good;
                    break;
                default:
                    // Any code not listed, such as 404, shows the empty_info message.
                    messageId = R.string.empty_info;
                    break;
            }

        } else {
            // A null error also toasts empty_info, so only codes 10005 and 90004 avoid the
            // resource toast.
            messageId = R.string.empty_info;
        }

        if (isShow) {
            ToastUtils.showNormalToast(context, messageId);
        }

    }
}
