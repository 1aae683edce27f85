/*
 * Mutable settings record for orchestration whose values come partly from the constructor and
 * partly from setters, with no validation anywhere.
 */
package tv.fenlebex;

import java.util.List;

import tv.fenlebex.api.data.dto.OrchestrationType;

public class OrchestrationSettings
{
    private OrchestrationType type;
    private boolean enabled;

    /**
     * Stored by reference from the constructor or setter, so later changes to the caller's list
     * show through the getter; null is accepted.
     */
    private List<String> includedNames;

    private List<String> excludedNames;

    /**
     * Not set by the constructor, so it reads 0 until setTimeoutMillis is called; negative values
     * are not rejected.
     */
    private long timeoutMillis;

    /**
     * Parameter order differs from field order: included names, enabled flag, excluded names, then
     * type.
     */
    public OrchestrationSettings(List<String> includedNames, boolean enabled, List<String> excludedNames, OrchestrationType type) {
        this.includedNames = includedNames;
        this.enabled = enabled;

        this.excludedNames = excludedNames;
        this.type = type;
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    public void setIncludedNames(List<String> includedNames) {
        this.includedNames = includedNames;
    }

    public OrchestrationType getType() {
        return type;
    }

    public List<String> getIncludedNames() {
        return includedNames;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTimeoutMillis(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public List<String> getExcludedNames() {
        return excludedNames;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setExcludedNames(List<String> excludedNames) {
        this.excludedNames = excludedNames;
    }

    public void setType(OrchestrationType type) {
        this.type = type;
    }
}
