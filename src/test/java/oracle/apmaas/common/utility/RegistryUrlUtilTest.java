/*
 * Checks the registry URLs read from the shipped registry file: the internal HTTP URL, the
 * external and HTTPS internal URLs tied to it, and the external host names. It then checks what
 * happens when a system property names an internal URL the file does not list, and where the
 * partition suffix comes from.
 */
package oracle.apmaas.common.utility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import oracle.apmaas.common.utility.RegistryUrlUtil.RegistryUrlType;

class RegistryUrlUtilTest {

    /**
     * ObjectUtil reads this name for the internal registry URL, and setting it as a system
     * property overrides the file's value.
     */
    private static final String REGISTRY_URL_VARIABLE = "APMAAS_EMAAS_REGISTRYSERVICE_URL";

    @Test
    void urlsComeFromTheShippedFile() {
        String internal = ObjectUtil.getInternalRegistryUrl();
        assertEquals("http://localhost:7001/registry/servicemanager/registry", internal);
        assertEquals(internal, RegistryUrlUtil.getRegistryUrl("UNIT_TEST", RegistryUrlType.HTTP));

        assertEquals("https://registry.localhost:4443/registry/servicemanager/registry", ObjectUtil.getExternalRegistryUrl());
        // The full host is the external URL's host, and the short host is its first label,
        // "registry" from "registry.localhost".
        assertEquals("registry.localhost", ObjectUtil.getExternalRegistryFullHost());
        assertEquals("registry", ObjectUtil.getExternalRegistryHost());
        assertEquals("https://localhost:7002/registry/servicemanager/registry", ObjectUtil.getHttpsInternalRegistryUrl());
        // An internal URL with no entry gives null for another URL type instead of throwing.
        assertNull(RegistryUrlUtil.getRegistryUrlFromSameInstance("http://localhost:1/unknown", RegistryUrlType.OHS));
    }

    @Test
    void unknownInternalUrlGivesIllegalStateException() {
        System.setProperty(REGISTRY_URL_VARIABLE, "http://localhost:1/unknown");
        try {
            assertEquals("http://localhost:1/unknown", ObjectUtil.getInternalRegistryUrl());
            // Once the internal URL is unknown, each lookup that derives another URL from it
            // throws IllegalStateException.
            assertThrows(IllegalStateException.class, ObjectUtil::getExternalRegistryUrl);
            assertThrows(IllegalStateException.class, ObjectUtil::getHttpsInternalRegistryUrl);
        } finally {
            System.clearProperty(REGISTRY_URL_VARIABLE);
        }
    }

    @Test
    void partitionSuffixFromVariableOrHostName() {
        try {
            System.setProperty("APMAAS_EMAAS_PARTITION_SUFFIX", "p1");
            assertEquals("p1", ObjectUtil.getPartitionSuffix());
            System.clearProperty("APMAAS_EMAAS_PARTITION_SUFFIX");
            // With no suffix set, the simple host name is used; setting APMAAS_NO_PARTITION_SUFFIX
            // to TRUE gives an empty suffix instead.
            assertEquals(ObjectUtil.getSimpleHostName(), ObjectUtil.getPartitionSuffix());
            System.setProperty("APMAAS_NO_PARTITION_SUFFIX", "TRUE");
            assertEquals("", ObjectUtil.getPartitionSuffix());
        } finally {
            System.clearProperty("APMAAS_EMAAS_PARTITION_SUFFIX");
            System.clearProperty("APMAAS_NO_PARTITION_SUFFIX");
        }
    }
}
