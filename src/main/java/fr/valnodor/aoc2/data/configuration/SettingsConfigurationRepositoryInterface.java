/*
 * Declares string lookups by key, from app configuration and from wording configuration.
 */
package fr.valnodor.aoc2.data.configuration;

public interface SettingsConfigurationRepositoryInterface {
    String getAppConfigValue(String jsonKey);

    String getWordingConfigValue(String key);
}
