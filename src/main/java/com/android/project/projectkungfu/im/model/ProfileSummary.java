/*
 * Contract for a displayable profile entry: avatar by URL or resource, name, description,
 * identifier and click handling.
 */
package com.android.project.projectkungfu.im.model;

import android.content.Context;

public interface ProfileSummary {
    String getAvatarUrl();
    int getAvatarRes();
    String getName();
    String getDescription();
    String getIdentify();
    void onClick(Context context);
}
