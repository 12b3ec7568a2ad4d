/*
 * Drives the device by writing command frames: each operation takes a prefix from F1Commands,
 * appends date, profile or text bytes where needed, and passes the result to write. Date requests
 * use a calendar moved back by whole days. The two measurement methods write a start frame, block
 * the calling thread for a fixed time, then write the matching stop frame.
 */
package com.alvalix.ble.f1;

import android.util.Log;

import com.alvalix.AppStatus;
import com.alvalix.ble.BleDevice;
import com.alvalix.ble.BleUtils;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class F1Device extends BleDevice {

	@Override
	public void sendUserProfile() {
        write(BleUtils.concatBytes(F1Commands.SET_USER_PROFILE_CMD,F1Utils.buildUserProfileCommand(AppStatus.getUser())));
	}
	
	@Override
	public void stopBloodPressure() {
	}

	@Override
	public void sendCommand(int command) {
		// Only command 0 is handled, using the previous-days sync frame starting seven days back;
		// any other value writes nothing.
		if(command==0) {
			Log.d("BLEDeviceF1","REQUISITANDO SONO DOS ULTIMOS 7 DIAS");
			Calendar calendar = new GregorianCalendar();
			// GregorianCalendar is lenient by default, so a negative day rolls into the previous
			// month: day 3 minus 7 gives -4, which resolves to a day near the end of the prior
			// month.
			calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - 7);
			write(buildSyncDatePrevCommand(calendar));
		}
	}

	@Override
	public void startSession() {
		GregorianCalendar calendar = new GregorianCalendar();
		write(buildSyncDateCommand(calendar));
	}

	@Override
	public void startBloodPressure() {
		write(F1Commands.BP_START);
		// wait needs the monitor of this object, hence the synchronized block; the thread blocks
		// up to 60 s unless a notify on this object wakes it, and the stop frame is written in
		// every case, including interruption.
		synchronized (this) {
			try {
				this.wait(60000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		write(F1Commands.BP_STOP);
	}

	@Override
	public void resetDevice() {
		// Same pattern as startBloodPressure, with a 40 s wait.
		write(F1Commands.OXI_START);
		synchronized (this) {
			try {
				this.wait(40000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		write(F1Commands.OXI_STOP);
	}

	@Override
	public void requestData() {
		Log.d("BLEDeviceF1","REQISITANDO DADOS DOS ULTIMOS 7 DIAS");
		Calendar calendar = new GregorianCalendar();
		// Goes back six days, not seven, and uses the current-day sync prefix.
		calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - 6);
		write(buildSyncDateCommand(calendar));
	}

	@Override
	public void requestBattery() {
		write(F1Commands.POWER_QUERY);


	}

	@Override
	public void syncDevice() {
        Calendar calendar = new GregorianCalendar();
        write(BleUtils.concatBytes(F1Commands.SET_TIME_CMD,F1Utils.buildDateTimeBytes(calendar)));
	}

	@Override
	public void sendText(String text) {
        byte[] command = F1Commands.SET_NAME_CMD;

        byte[] param = new byte[12];

        // The character count, capped at 12, is used as a byte count into the UTF-8 encoding.
        int length = text.length()>12 ? 12 : text.length();

        for (int i=0;i<12;i++) {
            try {
                // Every slot past that count becomes 0x20 (space), so the field is always 12
                // bytes, e.g. "Ana" gives 'A', 'n', 'a' and nine spaces.
                param[i] = i < length ? text.getBytes("utf-8")[i] : (byte) 0x20;
            } catch (UnsupportedEncodingException e) {
                param[i] = (byte) 0x20;
            }
        }

        write(BleUtils.concatBytes(command,param));
    }

	@Override
	protected String getWriteCharacteristicUuid() {
		return "6e400002-b5a3-f393-e0a9-e50e24dcca9e";
	}

	@Override
	public void readData() { }

	private byte[] buildSyncDateCommand(Calendar calendar) {
        // The year goes out as an offset from 2000 in a single byte, and the month is made 1-based
        // because Calendar.MONTH counts from 0; the fifth byte is always 0x00.
        int year = calendar.get(Calendar.YEAR) - 2000;
        Integer month = calendar.get(Calendar.MONTH) + 1;
        Integer day = calendar.get(Calendar.DAY_OF_MONTH);
        Integer hour = calendar.get(Calendar.HOUR_OF_DAY);

        byte[] dateTime = new byte[5];
        dateTime[0] = Integer.valueOf(year).byteValue();
        dateTime[1] = month.byteValue();
        dateTime[2] = day.byteValue();
        dateTime[3] = hour.byteValue();
        dateTime[4] = 0x00;

        return BleUtils.concatBytes(F1Commands.SYNC_DATE_CMD,dateTime);
    }

	/**
	 * Builds the same five date bytes as buildSyncDateCommand, placed behind the previous-days
	 * sync prefix.
	 */
	private byte[] buildSyncDatePrevCommand(Calendar calendar) {
        int year = calendar.get(Calendar.YEAR) - 2000;
        Integer month = calendar.get(Calendar.MONTH) + 1;
        Integer day = calendar.get(Calendar.DAY_OF_MONTH);
        Integer hour = calendar.get(Calendar.HOUR_OF_DAY);

        byte[] dateTime = new byte[5];
        dateTime[0] = Integer.valueOf(year).byteValue();
        dateTime[1] = month.byteValue();
        dateTime[2] = day.byteValue();
        dateTime[3] = hour.byteValue();
        dateTime[4] = 0x00;

        return BleUtils.concatBytes(F1Commands.SYNC_DATE_PREV_CMD,dateTime);
    }

}
