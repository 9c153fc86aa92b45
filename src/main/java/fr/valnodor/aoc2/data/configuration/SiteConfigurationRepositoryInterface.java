package fr.valnodor.aoc2.data.configuration;

import java.util.Map;

import io.reactivex.Observable;

/**
 * Site configuration of the Commerce API, as a free map of values.
 */
public interface SiteConfigurationRepositoryInterface {

    /**
     * Emits the configuration as a map of untyped values; a caller casts each value it reads.
     */
    Observable<Map<String, Object>> loadSiteConfig();
}
