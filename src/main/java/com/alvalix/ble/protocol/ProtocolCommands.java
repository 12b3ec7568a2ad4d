/*
 * Holds the fixed command frames sent to the bracelet. Their leading bytes are the codes
 * BraceletGattCallback switches on for replies. dateTimeSet, userProfileSet and notificationAck
 * are only headers and are completed by a payload before sending.
 */
package com.alvalix.ble.protocol;

public class ProtocolCommands {
	/**
	 * final fixes only the references. The arrays themselves are shared, so changing an element
	 * would alter every later send of that frame.
	 */
	public static final byte[] batteryQuery = {(byte) 0xa0, 0x00}, 
							   wearingDetectOff = {(byte) 0xe2, 0x00},
							   wearingDetectOn = {(byte) 0xe2, 0x01},
							   wearingDetectQuery ={(byte) 0xe2, 0x02},
							   timeSetExtended = {(byte) 0xd0, 0x01, 0x07},
							   heartRateStop = {(byte) 0xd0, 0x00, 0x00},
							   startMeasure = {(byte) 0xa8, 0x00},
							   historyStart = {(byte) 0xd1, 0x00, 0x00, 0x01},
							   historyStop = {(byte) 0xd1, 0x00, 0x00, 0x02},
							   modeNormal = {(byte) 0xe0, 0x00},
							   modeAlt1 = {(byte) 0xe0, 0x01},
							   modeAlt2 = {(byte) 0xe0, 0x02},
							   nightTurnOff = {(byte) 0xa6, 0x00},
							   dateTimeSet = {(byte) 0xa5},
							   userProfileSet = {(byte) 0xa3},
							   notificationAck = {(byte) 0xc2, 0x01},
							   heartRateEnable = {(byte) 0xd0, 0x01},
							   heartRateDisable = {(byte) 0xd0,0x00},
							   passwordEnable = {(byte) 0xaa, 0x01},
							   passwordDisable = {(byte) 0xaa, 0x00},
							   passwordApprove = {(byte) 0xaa, 0x02},
							   passwordCheck = {(byte) 0xa1, 0x00, 0x00, 0x00},
							   openCommand = {(byte) 0x90, 0x01, 0x01},
							   closeCommand = {(byte) 0x90, 0x00, 0x01};
}
