package com.zentatix.lib;

/**
 * Each mode carries a fixed int code, read with getValue, from 1 to 3.
 */
public enum ETCPrivacyBehaviour {
    /**
     * default behavior
     */
    PB_DEFAULT_BEHAVIOUR(1),
    /**
     * trackers shall be always executed
     */
    PB_ALWAYS_ENABLED(2),
    /**
     * trackers shall be disabled by default
     */
    PB_DISABLED_BY_DEFAULT(3);

    private final int value;
    ETCPrivacyBehaviour(int value){
        this.value = value;
    }
    public int getValue(){
        return value;
    }
}
