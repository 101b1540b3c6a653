/*
 * Collects BeanAudioBookDetailIxs entries in insertion order and skips any entry that
 * ArrayList.contains finds through the element's equals. Callers add, remove, count and clear
 * through this wrapper. release empties the list and drops it, and after that every method throws
 * NullPointerException.
 */
package com.app.audiobook.startup.entry.audioBookDetail;

import java.io.Serializable;
import java.util.ArrayList;

public class BeanProductIndexList implements Serializable
{
	
	private ArrayList<BeanAudioBookDetailIxs> mIndexList = null;

    public BeanProductIndexList()
    {
    	mIndexList = new ArrayList<BeanAudioBookDetailIxs>();
	}
    
    public void add(BeanAudioBookDetailIxs index)
    {
    	// Each add scans the whole list, so building n entries takes on the order of n²
    	// comparisons.
    	if ( mIndexList.contains(index) == false)
    	{
    		mIndexList.add(index);	
    	}
    	
    }
    
    public void remove(BeanAudioBookDetailIxs index)
    {
    	if ( mIndexList.contains(index) == true)
    	{
    		mIndexList.remove(index);	
    	}
    	
    }
	
    public int size()
	{
		return mIndexList.size();
	}
	

    public void  clear()
    {
    	
    	mIndexList.clear();
    	
    	
    }
    
    /**
     * Returns the live list, not a copy, so adding through it skips the duplicate check in add.
     */
    public ArrayList<BeanAudioBookDetailIxs> getList()
    {
    	
    	return mIndexList;
    	
    	
    }
    /**
     * Must be the last call on this object, since mIndexList is null afterwards.
     */
    public void release()
    {
    	mIndexList.clear();
    	mIndexList = null;
    }
    
    
}
