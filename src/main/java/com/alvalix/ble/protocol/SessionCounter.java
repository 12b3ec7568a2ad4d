/*
 * A process-wide step total created lazily: parseActivity adds each history frame's steps, and
 * requestData resets it before and after its wait.
 */
package com.alvalix.ble.protocol;

class SessionCounter {
	private static SessionCounter instance;
	
	int count = 0;
	
	private SessionCounter() {
		
	}
	
	public static SessionCounter getInstance() {
		if (instance == null) {
			instance = new SessionCounter();
		}
		return instance;
	}
	
	public void reset() {
		instance.count = 0;
	}
	
	public int getCount() {
		return instance.count;
	}
	
	public void add(int c) {
		instance.count += c;
	}
}
