/*
 * Measures wall-clock time between two calls that share a key: calcTimeStart stores the current
 * milliseconds under the key, and calcTimeEnd subtracts that stored value from the time of the end
 * call.
 */
package com.jalnovia.podium.utils;

import java.util.HashMap;

/**
 * <p>
 * Title: 计算代码块执行时间的工具类
 * </p>
 * <p>
 * 调用calcTimeStart("123")与calcTimeEnd("123")方法得到两方法中的代码执行时间
 */
public class CaculateExcuteTime {

	private HashMap<String, Long> calcTimeKeyDict = new HashMap<String, Long>();

	public long calcTimeStart(String uniqueKey) {
		long startMilliSec = System.currentTimeMillis();

		calcTimeKeyDict.put(uniqueKey, startMilliSec);
		return startMilliSec;
	}

	public long calcTimeEnd(String uniqueKey){
		long endMilliSec = System.currentTimeMillis();
		long elapsedMilliSec = 0;
		
		// An unknown key gives 0. The start entry is kept, so repeated end calls all measure from
		// the same start.
		if(calcTimeKeyDict.containsKey(uniqueKey)){
			long startMilliSec = calcTimeKeyDict.get(uniqueKey);		
			elapsedMilliSec = endMilliSec - startMilliSec;
		}		
		return elapsedMilliSec;
	}

}
