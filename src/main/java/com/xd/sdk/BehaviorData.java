package com.xd.sdk;

/**
 * A game behaviour log entry under its key.
 */
public class BehaviorData extends AnalysisData {
    /**
     * Carries no fields of its own; everything comes from AnalysisData.
     */
    public BehaviorData(String key) {
        super(key);
    }
}
