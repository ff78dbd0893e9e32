package com.game.usdk.model;

import java.util.Properties;

/**
 * The settings of game.cfg.
 */
public class GameUParams {

    private final Properties properties;

    public GameUParams(Properties properties) {
        this.properties = properties;
    }

    /**
     * Null when the key is missing.
     */
    public String getString(String key) {
        return properties.getProperty(key);
    }

    /**
     * 0 when the key is missing or not a number.
     */
    public int getInt(String key) {
        try {
            // Trimmed first, so " 12 " gives 12. A missing key becomes "", which gives 0.
            return Integer.parseInt(properties.getProperty(key, "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
