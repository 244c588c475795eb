/*
 * Request parameters that add a news date to the shared base parameters.
 */
package net.dravator.mobile.model.briveza;

import net.dravator.mobile.model.BaseParam;

public class GetReadDateListParam extends BaseParam {
	
	public String newsDate;
	
	public GetReadDateListParam() {
		super();
	}
	
}
