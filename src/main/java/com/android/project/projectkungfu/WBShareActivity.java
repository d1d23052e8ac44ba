/*
 * Adds nothing to WBShareCallBackActivity; all its behaviour comes from that superclass.
 */
package com.android.project.projectkungfu;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
