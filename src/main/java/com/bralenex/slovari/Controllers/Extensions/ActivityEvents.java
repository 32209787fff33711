/*
 * Declares one no-argument callback, event_onResume, for implementers to supply.
 */
package com.bralenex.slovari.Controllers.Extensions;

public interface ActivityEvents {
    public void event_onResume();
}
