/*
 * Provides static helpers shared by the device code: persisting a boolean flag, turning a location
 * fix into a record, converting between byte arrays, integers and hex strings, and joining byte
 * arrays. configureFromProfile derives a stride length and a calories-per-meter value from a user
 * profile and stores them in two static fields. Subclasses such as F1Utils read those fields when
 * they turn step counts into distance and calories. Both fields stay 0.0 until
 * configureFromProfile has run, so any distance or calories computed before that come out as zero.
 */
package com.alvalix.ble;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import com.alvalix.AppStatus;
import com.alvalix.Connect;
import com.alvalix.callbacks.UserProfile;
import com.alvalix.data.LocationRecord;

public class BleUtils {
	/**
	 * Profile height times a gender factor, so it carries the unit of getHeight(); set by
	 * configureFromProfile and multiplied by step counts in the F1Utils parsers.
	 */
	protected static double strideLength;
	protected static double caloriesPerMeter;

    public static void saveBoolean(String file, String attribute, boolean value) {
        Context context = Connect.getAppContext();
        SharedPreferences sharedPref = context.getSharedPreferences(file,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit(); 
        editor.putBoolean(attribute, value);
        // commit() writes synchronously, so the flag is stored by the time this method returns;
        // its boolean result is discarded.
        editor.commit();	

    }

	public static LocationRecord buildLocationRecord(Location mLastLocation) {
		// Creating a new location record
		LocationRecord locationRecord = new LocationRecord();
		
		// Getting current timestamp
		long timestamp = System.currentTimeMillis() / 1000;
		
		// Setting location data
		locationRecord.setUserId(AppStatus.getUser().getUserId());
		locationRecord.setLatitude(mLastLocation.getLatitude());
		locationRecord.setLongitude(mLastLocation.getLongitude());
		locationRecord.setType("user_location");
		// createdAt is the moment the record is built, in whole seconds, not the time the location
		// fix was taken.
		locationRecord.setCreatedAt(timestamp);
		
		return locationRecord;
	}

    /**
     * Combines 1 to 4 bytes with data[0] as the least significant byte, e.g. {0x34, 0x12} gives
     * 0x1234 = 4660. Four bytes with data[3] at 0x80 or above give a negative int, and any other
     * length, including an empty array, returns 0.
     */
    public static int bytesToIntLittleEndian(byte[] data){
        if(data.length==1) {
            // The 0xff mask undoes sign extension: byte 0xF0 casts to int 0xFFFFFFF0, and without
            // the mask the OR steps would set every high bit of the result.
            int a = (int) data[0] & 0x000000ff;
            return a;
        }
        else if(data.length==4){
            int a1= (int) data[0] & 0x000000ff;

            int a2 = ((int) data[1]<<8)& 0x0000ff00;
            a1 = a2 | a1;

            int a3 = ((int) data[2]<<16)& 0x00ff0000;
            a1 = a3 | a1;

            int a4 = ((int) data[3]<<24) & 0xff000000;
            a1 = a4 | a1;

            return a1;
        }
        else if(data.length==2){
            int a1= (int) data[0] & 0x000000ff;
            int a2= (((int) data[1]<<8) & 0x0000ff00);

            a1 = a1 | a2;

            return a1;
        }
        else if(data.length==3){
            int a1= (int) data[0] & 0x000000ff;
            int a2= (((int) data[1]<<8) & 0x0000ff00);

            a1 = a1 | a2;

            int a3= (((int) data[2]<<16) & 0x00ff0000);

            a1 = a1 | a3;

            return a1;
        }

        return 0;
    }


    /**
     * Mirrors the little-endian reader with data[0] as the most significant byte, so {0x12, 0x34}
     * gives 4660; lengths outside 1..4 return 0 here too.
     */
    public static int bytesToIntBigEndian(byte[] data){
		if(data.length==1) {
			int a = (int) data[0] & 0x000000ff;
			return a;
		}
		else if(data.length==4){
			
			int a1= (int) data[3] & 0x000000ff;
			
			int a2 = ((int) data[2]<<8)& 0x0000ff00;
			a1 = a2 | a1;

			int a3 = ((int) data[1]<<16)& 0x00ff0000;
			a1 = a3 | a1;
			
			int a4 = ((int) data[0]<<24) & 0xff000000;
			a1 = a4 | a1;
			
			return a1;
		}
		else if(data.length==2){
			int a1= (int) data[1] & 0x000000ff;
			int a2= (((int) data[0]<<8) & 0x0000ff00);
			
			a1 = a1 | a2;
			
			return a1;
		}
		else if(data.length==3){
			int a1= (int) data[2] & 0x000000ff;
			int a2= (((int) data[1]<<8) & 0x0000ff00);
			
			a1 = a1 | a2;
			
			int a3= (((int) data[0]<<16) & 0x00ff0000);
			
			a1 = a1 | a3;
			
			return a1;
		}

		return 0;
	}
	
	/**
	 * Maps a signed byte to 0..255, e.g. -1 becomes 255.
	 */
	public static int unsignedByte(byte data) {
		return ((int) data) & 0xff;
	}
	
	public static String bytesToHexUpper(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length);
		for (byte b : bytes) {
			// %X on a Byte prints its unsigned value, so each byte becomes exactly two uppercase
			// digits, e.g. -1 gives "FF".
			sb.append(String.format("%02X", b));
		}
		return sb.toString();
	}

    public static String bytesToHex(byte[] bytes) {
	    StringBuilder builder = new StringBuilder();
	    for (byte b : bytes) {
	        String s = Integer.toHexString(b & 0xFF);
	        // toHexString of a value below 16 yields a single digit, so a zero is prefixed, e.g.
	        // 0x0A becomes "0a"; output is lowercase.
	        if (s.length() == 1) {
	            s = "0" + s;
	        }
	        builder.append(s);
	    }
	    return builder.toString();
	}

	/**
	 * If either argument is null the other is returned as the same array instance, and null when
	 * both are null; a new array of the summed length is allocated only when both are present.
	 */
	public static byte[] concatBytes(byte[] current, byte[] more) {
	    if (current == null) {
			return more;
		} else
	    if (more == null) {
	        return current;
	    }
	    
	    byte[] combined = new byte[current.length + more.length];
	    System.arraycopy(current,0,combined,0         ,current.length);
	    System.arraycopy(more,0,combined,current.length,more.length);

	    return combined;
	}

	public static void configureFromProfile(UserProfile userProfile) {
		// Any gender other than exactly "male" (the comparison is case-sensitive) uses the .413
		// factor.
		double heightFactor = userProfile.getGender().equals("male") ? .415 : .413;
		double stride = userProfile.getHeight() * heightFactor;
		double weight = userProfile.getWeight();
		double caloriesBurnedPerMile = weight * 1.2566333999999997;
		
    	strideLength = stride;
    	// Example: weight 70 gives 70 × 1.2566334 ≈ 87.96 calories per mile, divided by 1.60934 ≈
    	// 54.66 per kilometer, then by 1000 ≈ 0.0547 per meter.
    	caloriesPerMeter = caloriesBurnedPerMile / 1.60934 / 1000d;
	}

	public static byte[] shortToBytes(int length) {
		// Keeps only the low 16 bits, high byte first, e.g. 2000 (0x07D0) becomes {0x07, 0xD0}.
		byte[] bytes1 = { (byte) (length >> 8), (byte) length };
		return bytes1;
	}

}
