/*
 * Holds fixed command frames that F1Device writes to the device; some are complete and others are
 * prefixes to which F1Device appends date, profile or text bytes. The blood-pressure and oximetry
 * start and stop frames share a base per measurement and differ only in a final 0x00 or 0x01 byte
 * joined on by concatBytes.
 */
package com.alvalix.ble.f1;

import com.alvalix.ble.BlePlaceholder;
import com.alvalix.ble.BleUtils;

class F1Commands extends BlePlaceholder {
    static final byte[] POWER_QUERY         = {(byte) 0xAB,(byte) 0x00,(byte) 0x03,(byte) 0xFF,(byte) 0x91,(byte)0x80};

    private static final byte[] BP_MEASURE_BASE = {(byte) 0xAB,(byte) 0x00,(byte) 0x04,(byte) 0xFF,(byte) 0x31,(byte)0x21};
    private static final byte[] DISABLE_VALUE   = {(byte) 0x00};
    private static final byte[] ENABLE_VALUE    = {(byte) 0x01};
    /**
     * Static initializers run in textual order, so the base and value arrays must stay declared
     * above these lines; declared below, they would still be null here and concatBytes would
     * return the other argument alone.
     */
    static final byte[] BP_STOP                 = BleUtils.concatBytes(BP_MEASURE_BASE,DISABLE_VALUE);
    static final byte[] BP_START                = BleUtils.concatBytes(BP_MEASURE_BASE,ENABLE_VALUE);

    private static final byte[] OXI_MEASURE_BASE= {(byte) 0xAB,(byte) 0x00,(byte) 0x04,(byte) 0xFF,(byte) 0x31,(byte)0x09};
    static final byte[] OXI_STOP                = BleUtils.concatBytes(OXI_MEASURE_BASE,DISABLE_VALUE);
    static final byte[] OXI_START               = BleUtils.concatBytes(OXI_MEASURE_BASE,ENABLE_VALUE);

    static final byte[] SYNC_DATE_CMD           = {(byte) 0xAB,(byte) 0x00,(byte) 0x09,(byte) 0xFF,(byte) 0x51,(byte)0x80,(byte)0x00};
    static final byte[] SYNC_DATE_PREV_CMD      = {(byte) 0xAB,(byte) 0x00,(byte) 0x09,(byte) 0xFF,(byte) 0x52,(byte)0x80,(byte)0x00};

    /**
     * F1Device.sendText appends a 12-byte text field padded with spaces.
     */
    static final byte[] SET_NAME_CMD            = {(byte) 0xAB,(byte) 0x00,(byte) 0x11,(byte) 0xFF,(byte) 0x72,(byte)0x80,(byte)0x13,(byte) 0x02}; // can append bytes

    /**
     * F1Device.syncDevice appends the 7 bytes of F1Utils.buildDateTimeBytes; SET_USER_PROFILE_CMD
     * below gets the 6 bytes of buildUserProfileCommand.
     */
    static final byte[] SET_TIME_CMD            = {(byte) 0xAB,(byte) 0x00,(byte) 0x0B,(byte) 0xFF,(byte) 0x93,(byte)0x80,(byte)0x00};
    static final byte[] SET_USER_PROFILE_CMD    = {(byte) 0xAB,(byte) 0x00,(byte) 0x0A,(byte) 0xFF,(byte) 0x74,(byte)0x46,(byte)0x1C};

    static final byte[] IDLE_CMD                = {(byte) 0xAB,(byte) 0x00,(byte) 0x03,(byte) 0xFF,(byte) 0xFF,(byte)0x80};

}
