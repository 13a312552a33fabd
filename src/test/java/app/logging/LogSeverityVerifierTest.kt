/*
 * Checks that LogSeverityVerifier accepts 500 and rejects 501, the value just above it.
 */
package app.logging

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class LogSeverityVerifierTest {
    @Test
    fun acceptsOnlyDefinedSeverities() {
        assertTrue(LogSeverityVerifier.INSTANCE.isInRange(500))
        assertFalse(LogSeverityVerifier.INSTANCE.isInRange(501))
    }
}
