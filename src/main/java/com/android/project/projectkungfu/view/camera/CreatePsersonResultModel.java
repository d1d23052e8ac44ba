/*
 * An empty result type for adding a face; it carries no fields.
 */
package com.android.project.projectkungfu.view.camera;

public class CreatePsersonResultModel {
}
