/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.android.project.projectkungfu.view.running.model;

public class DespositInfo {
}
