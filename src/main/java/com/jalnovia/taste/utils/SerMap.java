/*
 * Holds a map from string keys to dish lists in a Serializable object; serializing it succeeds
 * only if the map instance itself is serializable too.
 */
package com.jalnovia.taste.utils;

import com.jalnovia.taste.model.StoreAllInfoModel;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class SerMap implements Serializable {   
      
    private Map<String, List<StoreAllInfoModel.DashInfo>> map;
  
    public Map<String, List<StoreAllInfoModel.DashInfo>> getMap() {
        return map;
    }  
  
    public void setMap(Map<String, List<StoreAllInfoModel.DashInfo>> map) {   
        this.map = map;
    }   
}
