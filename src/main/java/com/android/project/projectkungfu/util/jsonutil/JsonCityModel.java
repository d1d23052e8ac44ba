/*
 * Tree node for a parsed city list: a name plus nested child nodes of the same type, read through
 * getters only.
 */
package com.android.project.projectkungfu.util.jsonutil;

import java.util.List;

/**
 * city.json的一项：省份及其下的城市（城市同样是name）
 */
public class JsonCityModel {
    private String name;
    private List<JsonCityModel> sub;

    public String getName() {
        return name;
    }

    public List<JsonCityModel> getSub() {
        return sub;
    }
}
