/*
 * Checks that a bare subclass of BuildInfoBase reads the properties the build wrote: branch, head
 * commit, build date and build id, each expected to differ from the UNINITIALIZED_FACET marker.
 */
package oracle.apmaas.common.utility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class BuildInfoBaseTest {

    static class ComponentBuildInfo extends BuildInfoBase {
    }

    @Test
    void buildPropertiesWrittenByTheBuildAreRead() {
        ComponentBuildInfo info = new ComponentBuildInfo();
        assertNotNull(info.getGitBranchName());
        assertNotEquals(BuildInfoBase.UNINITIALIZED_FACET, info.getGitBranchName());
        // The head must be a full 40-character lower-case hex commit hash, and the value itself
        // serves as the failure message.
        assertTrue(info.getGitHead().matches("[0-9a-f]{40}"), info.getGitHead());
        assertNotEquals(BuildInfoBase.UNINITIALIZED_FACET, info.getBuildDate());
        assertEquals("1.0.0", info.getBuildId());
    }
}
