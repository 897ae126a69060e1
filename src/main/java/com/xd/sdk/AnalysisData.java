package com.xd.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Game data reported under a scene key (see AnalysisScene), with the SDK's own extras.
 */
public class AnalysisData extends GameData {
    private String key;
    /**
     * Initialised here so both constructors get a map; a name put twice keeps the last value.
     */
    private Map<String, Object> xdExtra = new HashMap<>();

    /**
     * For JSON, so that the extras map exists.
     */
    private AnalysisData() {
    }

    public AnalysisData(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void addXdExtra(String name, Object value) {
        xdExtra.put(name, value);
    }

    /**
     * Null for a name never added.
     */
    public Object getXdExtra(String name) {
        return xdExtra.get(name);
    }
}
