/*
 * A ReadWriteLock whose readLock and writeLock both return null; it only keeps the ResponseHandler
 * passed to its constructor.
 */
package com.project.core.http.request;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;

class NullReadWriteLock  
implements ReadWriteLock
{
	final ResponseHandler rh;
	NullReadWriteLock(ResponseHandler rh1)
	{
		rh = rh1;
	}

	@Override
	public Lock writeLock() {
		return null;
	}

	@Override
	public Lock readLock() {
		return null;
	}	

}
