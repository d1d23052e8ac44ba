/*
 * Event whose payload is a List of ArticleModel; the one-argument constructor hands the list to
 * BaseEvent as given.
 */
package com.android.project.projectkungfu.event;

import com.android.project.projectkungfu.view.profile.model.ArticleModel;
import com.pelmebex.mangolib.event.BaseEvent;

import java.util.List;

public class ArticleListEvent extends BaseEvent<List<ArticleModel>> {
    public ArticleListEvent() {
    }
    public ArticleListEvent(List<ArticleModel> list) {
        super(list);
    }
}
