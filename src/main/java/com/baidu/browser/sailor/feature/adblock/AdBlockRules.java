/*
 * Holds compiled regular-expression ad-block rules and exact-match domain sets that the add
 * methods fill and the query methods test. The rules are kept in white-list, excluded, forced,
 * hijack and default lists, plus per-key domain rule lists. Each query resets a stored Matcher on
 * its input and stops at the first find. The default, forced, hijack and domain-rule queries
 * record the hit pattern in matchedRule, which getMatchedRule returns afterwards. Every method
 * except the constructor first calls the static $ic hook and returns the hook's result instead
 * when it is non-null. statsType carries bit flags that the flag checks read.
 */
package com.baidu.browser.sailor.feature.adblock;

import android.text.TextUtils;

import com.baidu.browser.core.util.BdLog;
import com.baidu.browser.sailor.util.AsyncExecutor;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AdBlockRules {
    /**
     * Static hook checked at the start of each method; a non-null result from it replaces that
     * method's own work.
     */
    public static Interceptable $ic;
    /**
     * Pattern source of the last rule hit by matchDomainRule or by a default, forced or hijack
     * query. Each of those calls resets it to an empty string first, so it is empty after a miss.
     */
    public String matchedRule;
    public ArrayList<Matcher> whiteListMatchers;
    public ArrayList<Matcher> excludedMatchers;
    public HashSet<String> blackDomains;
    /**
     * Rule lists keyed by the first argument of matchDomainRule.
     */
    public Hashtable<String, ArrayList<Matcher>> domainRules;
    public ArrayList<Matcher> forcedMatchers;
    public ArrayList<Matcher> hijackMatchers;
    public ArrayList<Matcher> defaultMatchers;
    public HashSet<String> countedDomains;
    /**
     * Single matcher used by indexOfDomainMatch; it stays null until setDomainPattern runs.
     */
    public Matcher domainMatcher;
    /**
     * Bits 0, 1 and 2 are read by isStatsFlagOne, isStatsFlagTwo and isStatsFlagFour; -1 sets
     * every bit.
     */
    public int statsType;
    // Compiled matchers shared between rule lists, keyed by their pattern source
    public Hashtable<String, Matcher> patternCache;

    /**
     * Starts with every collection empty, no domain matcher and statsType 0. All flag checks
     * return false, the match queries miss, and indexOfDomainMatch throws until setDomainPattern
     * is called.
     */
    public AdBlockRules() {
        this.whiteListMatchers = new ArrayList<>();
        this.excludedMatchers = new ArrayList<>();
        this.blackDomains = new HashSet<>();
        this.domainRules = new Hashtable<>();
        this.forcedMatchers = new ArrayList<>();
        this.hijackMatchers = new ArrayList<>();
        this.defaultMatchers = new ArrayList<>();
        this.countedDomains = new HashSet<>();
        this.statsType = 0;
        this.patternCache = new Hashtable<>();
    }

    // Returns 0 if no rules exist for the key, 1 if a rule matched, 2 if rules exist but none matched
    public int matchDomainRule(String url, String domain) {
        Interceptable $ic = AdBlockRules.$ic;
        if ($ic != null) {
            InterceptResult invokeLL = $ic.invokeLL(11388, this, url, domain);
            if (invokeLL != null) {
                return invokeLL.intValue;
            }
        }
        int result = 0;
        // Cleared before the lookup so that a missing key or a miss leaves no stale rule from an
        // earlier call.
        this.matchedRule = "";
        // Hashtable.get throws NullPointerException for a null key.
        ArrayList<Matcher> matchers = this.domainRules.get(url);
        if (matchers != null) {
            // Example: key "k" holds patterns "ads" and "trk", and domain "a.ads.b" finds "ads",
            // so this returns 1 and records "ads". A key with no list returns 0.
            result = 2;
            for (int i = 0; i < matchers.size(); i++) {
                Matcher matcher = matchers.get(i);
                // Matchers can be shared with other lists through patternCache, so each one is
                // reset to drop its position from a previous input.
                matcher.reset(domain);
                if (matcher.find()) {
                    this.matchedRule = matcher.pattern().toString();
                    result = 1;
                    BdLog.v("BdAdBlockRules", "[devuser-adblock] {" + domain + "} hit domain rule {" + matcher.pattern().toString() + "}");
                    break;
                }
            }
        }
        return result;
    }

    public String getMatchedRule() {
        Interceptable $ic = AdBlockRules.$ic;
        if ($ic != null) {
            InterceptResult invokeV = $ic.invokeV(11389, this);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        // Meaningful only right after a matching call, because isWhiteListed and
        // matchesExcludedRule never update it.
        return this.matchedRule;
    }

    public void setStatsType(int statsType) {
        Interceptable $ic = AdBlockRules.$ic;
        // A non-null hook result skips both the assignment and the log.
        if ($ic == null || $ic.invokeI(11390, this, statsType) == null) {
            this.statsType = statsType;
            BdLog.v("BdAdBlockRules", "[devuser-adblock] set stats type: " + statsType);
        }
    }

    public void addWhiteListRule(String pattern) {
        Interceptable $ic = AdBlockRules.$ic;
        if ($ic == null || $ic.invokeL(11391, this, pattern) == null) {
            // The empty input is only a placeholder until reset supplies the url. White-list
            // patterns bypass patternCache, and an invalid regex throws PatternSyntaxException
            // before anything is added.
            this.whiteListMatchers.add(Pattern.compile(pattern).matcher(""));
        }
    }

    public void addDomainRules(String domain, ArrayList<String> patterns) {
        Interceptable $ic = AdBlockRules.$ic;
        if ($ic == null || $ic.invokeLL(11392, this, domain, patterns) == null) {
            ArrayList<Matcher> list = new ArrayList<>();
            for (int i = 0; i < patterns.size(); i++) {
                String pattern = patterns.get(i);
                // Reuses one Matcher for a source already compiled by any cached list, so the same
                // regex in two domains' lists shares one object.
                if (this.patternCache.containsKey(pattern)) {
                    list.add(this.patternCache.get(pattern));
                } else {
                    Matcher matcher = Pattern.compile(patterns.get(i)).matcher("");
                    list.add(matcher);
                    this.patternCache.put(pattern, matcher);
                }
            }
            // Overwrites any earlier list for the same key rather than appending to it.
            this.domainRules.put(domain, list);
        }
    }

    public void addExcludedRule(String pattern) {
        Interceptable $ic = AdBlockRules.$ic;
        if ($ic == null || $ic.invokeL(11393, this, pattern) == null) {
            // Like white-list patterns, excluded patterns are compiled fresh and never enter
            // patternCache.
            Matcher matcher = Pattern.compile(pattern).matcher("");
            this.excludedMatchers.add(matcher);
        }
    }

    public boolean isStatsFlagOne() {
        Interceptable $ic = AdBlockRules.$ic;
        if ($ic != null) {
            InterceptResult invokeV = $ic.invokeV(11394, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        // Example: statsType 5 (binary 101) makes flags one and four true and flag two false.
        return (this.statsType & 1) > 0;
    }

    public void setDomainPattern(String domainPattern) {
        Interceptable $ic = AdBlockRules.$ic;
        if ($ic == null || $ic.invokeL(11395, this, domainPattern) == null) {
            // Replaces any earlier domain pattern. An invalid regex throws PatternSyntaxException
            // and keeps the old matcher.
            this.domainMatcher = Pattern.compile(domainPattern).matcher("");
        }
    }

    public boolean isStatsFlagTwo() {
        Interceptable $ic = AdBlockRules.$ic;
        if ($ic != null) {
            InterceptResult invokeV = $ic.invokeV(11396, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        return (this.statsType & 2) > 0;
    }

    public void addBlackDomain(String blackDomain) {
        Interceptable $ic = AdBlockRules.$ic;
        if ($ic == null || $ic.invokeL(11397, this, blackDomain) == null) {
            // Stored in the same normalized form that isBlackListed looks up, so both sides must
            // keep identical normalizeDomain arguments.
            String normalized = AsyncExecutor.normalizeDomain(blackDomain, false);
            // HashSet.add returns false for a duplicate; the set stays unchanged and only a
            // warning is logged.
            if (!this.blackDomains.add(normalized)) {
                BdLog.w("BdAdBlockRules", "[devuser] the domain {" + blackDomain + "} exists...");
            }
        }
    }

    public boolean isStatsFlagFour() {
        Interceptable $ic = AdBlockRules.$ic;
        if ($ic != null) {
            InterceptResult invokeV = $ic.invokeV(11398, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        return (this.statsType & 4) > 0;
    }

    public void addForcedRule(String pattern) {
        Interceptable $ic = AdBlockRules.$ic;
        if ($ic == null || $ic.invokeL(11399, this, pattern) == null) {
            // Same cache-then-compile steps as addDomainRules; the early return avoids compiling
            // and caching a second Matcher.
            if (this.patternCache.containsKey(pattern)) {
                this.forcedMatchers.add(this.patternCache.get(pattern));
                return;
            }
            Matcher matcher = Pattern.compile(pattern).matcher("");
            this.forcedMatchers.add(matcher);
            this.patternCache.put(pattern, matcher);
        }
    }

    public boolean isAllStatsFlagsSet() {
        Interceptable $ic = AdBlockRules.$ic;
        if ($ic != null) {
            InterceptResult invokeV = $ic.invokeV(11400, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        // Compares with -1, not the three low bits: statsType 7 gives false here even though flags
        // one, two and four are all true.
        return this.statsType == -1;
    }

    public void addHijackRule(String pattern) {
        Interceptable $ic = AdBlockRules.$ic;
        if ($ic == null || $ic.invokeL(11401, this, pattern) == null) {
            if (this.patternCache.containsKey(pattern)) {
                this.hijackMatchers.add(this.patternCache.get(pattern));
                return;
            }
            Matcher matcher = Pattern.compile(pattern).matcher("");
            this.hijackMatchers.add(matcher);
            this.patternCache.put(pattern, matcher);
        }
    }

    public void addCountedDomain(String domain) {
        Interceptable $ic = AdBlockRules.$ic;
        if ($ic == null || $ic.invokeL(11402, this, domain) == null) {
            // Stored as given, without the normalization used for black domains, so
            // shouldCountDomain needs the exact same string.
            this.countedDomains.add(domain);
        }
    }

    public void addDefaultRule(String pattern) {
        Interceptable $ic = AdBlockRules.$ic;
        if ($ic == null || $ic.invokeL(11403, this, pattern) == null) {
            // Cached default patterns share their Matcher with forced, hijack and domain lists
            // holding the same source.
            if (this.patternCache.containsKey(pattern)) {
                this.defaultMatchers.add(this.patternCache.get(pattern));
                return;
            }
            Matcher matcher = Pattern.compile(pattern).matcher("");
            this.defaultMatchers.add(matcher);
            this.patternCache.put(pattern, matcher);
        }
    }

    public boolean isWhiteListed(String url) {
        Interceptable $ic = AdBlockRules.$ic;
        if ($ic != null) {
            InterceptResult invokeL = $ic.invokeL(11404, this, url);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        boolean whiteListed = false;
        // Scans in insertion order and stops at the first find, so later patterns are not tested
        // once one hits.
        for (int i = 0; i < this.whiteListMatchers.size(); i++) {
            Matcher matcher = this.whiteListMatchers.get(i);
            matcher.reset(url);
            if (matcher.find()) {
                whiteListed = true;
                BdLog.v("BdAdBlockRules", "[devuser-adblock] {" + url + "} in white list");
                break;
            }
        }
        return whiteListed;
    }

    public int indexOfDomainMatch(String url) throws NoDomainPatternException {
        Interceptable $ic = AdBlockRules.$ic;
        if ($ic != null) {
            InterceptResult invokeL = $ic.invokeL(11405, this, url);
            if (invokeL != null) {
                return invokeL.intValue;
            }
        }
        if (this.domainMatcher != null) {
            this.domainMatcher.reset(url);
            // Returns the start offset of the first match. With pattern "\.com" and url "a.com/x"
            // the result is 1; with no match it is -1.
            return this.domainMatcher.find() ? this.domainMatcher.start() : -1;
        } else {
            // Thrown when setDomainPattern was never called, so callers must handle this checked
            // exception.
            throw new NoDomainPatternException();
        }
    }

    public boolean isBlackListed(String url) {
        Interceptable $ic = AdBlockRules.$ic;
        if ($ic != null) {
            InterceptResult invokeL = $ic.invokeL(11406, this, url);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        // The whole normalized url must equal a stored entry; there is no partial or suffix
        // matching.
        String normalized = AsyncExecutor.normalizeDomain(url, false);
        boolean result = this.blackDomains.contains(normalized);
        if (result) {
            BdLog.v("BdAdBlockRules", "[devuser-adblock] {" + url + "} in black list");
        }
        return result;
    }

    public boolean matchesDefaultRule(String url) {
        Interceptable $ic = AdBlockRules.$ic;
        if ($ic != null) {
            InterceptResult invokeL = $ic.invokeL(11407, this, url);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        // Cleared first so that getMatchedRule returns an empty string when no default rule hits.
        this.matchedRule = "";
        boolean result = false;
        for (int i = 0; i < this.defaultMatchers.size(); i++) {
            Matcher matcher = this.defaultMatchers.get(i);
            matcher.reset(url);
            // find() searches anywhere in the url, so a pattern needs anchors to match only a
            // prefix or the whole string.
            if (matcher.find()) {
                result = true;
                this.matchedRule = matcher.pattern().toString();
                BdLog.v("BdAdBlockRules", "[devuser-adblock] {" + url + "} hit default rule {" + matcher.pattern().toString() + "}");
                break;
            }
        }
        return result;
    }

    public boolean matchesForcedRule(String url) {
        Interceptable $ic = AdBlockRules.$ic;
        if ($ic != null) {
            InterceptResult invokeL = $ic.invokeL(11408, this, url);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        // Cleared first so a miss leaves getMatchedRule empty rather than holding an earlier hit.
        this.matchedRule = "";
        boolean result = false;
        for (int i = 0; i < this.forcedMatchers.size(); i++) {
            Matcher matcher = this.forcedMatchers.get(i);
            matcher.reset(url);
            // The first forced pattern that occurs anywhere in the url wins, and its source is
            // recorded.
            if (matcher.find()) {
                result = true;
                this.matchedRule = matcher.pattern().toString();
                BdLog.v("BdAdBlockRules", "[devuser-adblock] {" + url + "} hit forced rule {" + matcher.pattern().toString() + "}");
                break;
            }
        }
        return result;
    }

    public boolean matchesHijackRule(String url) {
        Interceptable $ic = AdBlockRules.$ic;
        if ($ic != null) {
            InterceptResult invokeL = $ic.invokeL(11409, this, url);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        // Cleared first so a miss leaves getMatchedRule empty rather than holding an earlier hit.
        this.matchedRule = "";
        boolean result = false;
        for (int i = 0; i < this.hijackMatchers.size(); i++) {
            Matcher matcher = this.hijackMatchers.get(i);
            matcher.reset(url);
            // The first hijack pattern that occurs anywhere in the url wins, and its source is
            // recorded.
            if (matcher.find()) {
                result = true;
                this.matchedRule = matcher.pattern().toString();
                BdLog.v("BdAdBlockRules", "[devuser-adblock] {" + url + "} hit hijack rule {" + matcher.pattern().toString() + "}");
                break;
            }
        }
        return result;
    }

    public boolean matchesExcludedRule(String url) {
        Interceptable $ic = AdBlockRules.$ic;
        if ($ic != null) {
            InterceptResult invokeL = $ic.invokeL(11410, this, url);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        // Unlike the default, forced and hijack queries, this leaves matchedRule untouched.
        boolean result = false;
        for (int i = 0; i < this.excludedMatchers.size(); i++) {
            Matcher matcher = this.excludedMatchers.get(i);
            matcher.reset(url);
            if (matcher.find()) {
                result = true;
                BdLog.v("BdAdBlockRules", "[devuser-adblock] {" + url + "} hit excluded rule {" + matcher.pattern().toString() + "}");
                break;
            }
        }
        return result;
    }

    public boolean shouldCountDomain(String domain) {
        Interceptable $ic = AdBlockRules.$ic;
        if ($ic != null) {
            InterceptResult invokeL = $ic.invokeL(11411, this, domain);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        // Null or empty input returns false before the set is consulted.
        if (TextUtils.isEmpty(domain)) {
            return false;
        }
        // Exact, case-sensitive lookup against the strings given to addCountedDomain.
        boolean result = this.countedDomains.contains(domain);
        if (result) {
            BdLog.v("BdAdBlockRules", "[devuser-adblock] {" + domain + "} should be counted");
        }
        return result;
    }
}
