/*
 * Shares one lazily created instance that holds an int state and two raw listener lists. setState
 * stores the value and notifies pendingListeners, and onStateChanged notifies listeners.
 */
package ble.gatt;

import java.util.ArrayList;

/**
 * Holds a shared state value and notifies registered listeners.
 */
public class ServerManager {
	public static ServerManager instance = null;

	/**
	 * Creates the instance on the first call and returns that same object on later calls.
	 */
	public static ServerManager getInstance() {
		if (instance == null)
			instance = new ServerManager();
		return instance;
	}

	public ArrayList listeners = new ArrayList();
	public ArrayList pendingListeners = new ArrayList();

	public final void notifyListeners() {
		// Each entry is cast to StateListener, so any other object type throws ClassCastException.
		// Changing the list inside onChanged can throw ConcurrentModificationException.
		for (Object listener : listeners) {
			((StateListener) listener).onChanged();
		}
	}


	public final void notifyPendingListeners() {
		for (Object listener : pendingListeners) {
			((StateListener) listener).onChanged();
		}
	}

	public int state = 0;

	public int getState() {
		return state;
	}

	public void setState(int newState) {
		state = newState;
		notifyPendingListeners();
	}

	public void onStateChanged(int newState) 
	{
	    notifyListeners();	
	}	
}
