package com.android.project.projectkungfu.view.profile.model;

/**
 * 通讯录里已注册的一个用户。与搜索结果是同一种用户行（_id、nickName、headimgUrl、relation），
 * 所以直接沿用SearchResultInfo
 */
public class PhoneListInfo extends SearchResultInfo {
}
