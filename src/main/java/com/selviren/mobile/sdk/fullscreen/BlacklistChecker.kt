/*
 * Decides whether a URL matches any wildcard rule in a list, by default the blacklist from the
 * loaded config. Each rule is escaped so regex metacharacters match literally, '*' becomes '.*',
 * and the whole URL must match, ignoring case.
 */
package com.selviren.mobile.sdk.fullscreen

import com.selviren.mobile.sdk.component.support.Component
import com.selviren.mobile.sdk.util.WeakDelegate

internal class BlacklistChecker(parentComponent: Component) : Component {
    override var parentComponent: Component? by WeakDelegate(parentComponent)

    fun isBlacklisted(
        url: String,
        list: ArrayList<String>? = configManager?.loadAsset()?.configuration?.featureToggles?.blacklistUrls
    ): Boolean {
        // A null or empty list blocks nothing.
        if (list.isNullOrEmpty()) {
            return false
        }

        return list.any { rule ->
            try {
                // Rules use '*' as a wildcard, everything else is matched literally
                val pattern = escapeRegex(rule).replace("*", ".*")
                // matches needs the full URL, so rule "a.b*" becomes "a\.b.*" and matches "A.bcd"
                // but not "axb"; a pattern that fails to compile counts as no match.
                Regex(pattern, RegexOption.IGNORE_CASE).matches(url)
            } catch (_: Throwable) {
                false
            }
        }
    }

    private fun escapeRegex(input: String): String {
        // Backslash is escaped first so backslashes added for later characters are not doubled;
        // '*' is left alone for the wildcard step.
        return listOf(
            "\\",
            ".",
            "+",
            "?",
            "^",
            "$",
            "(",
            ")",
            "[",
            "]",
            "{",
            "}",
            "|"
        ).fold(input) { partial, ch ->
            partial.replace(ch, "\\$ch")
        }
    }
}
