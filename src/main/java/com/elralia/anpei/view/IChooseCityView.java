/*
 * Receives address region lists, with one success method per level (province, city, county,
 * street) and one failure method shared by all levels. The failure carries only a message, not the
 * level whose load failed.
 */
package com.elralia.anpei.view;

import com.elralia.anpei.bean.CityBean;
import com.elralia.anpei.bean.CountyBean;
import com.elralia.anpei.bean.ProvinceBean;
import com.elralia.anpei.bean.StreetBean;

import java.util.List;

public abstract interface IChooseCityView
{
  public abstract void loadedFailed(String message);
  
  public abstract void loadedProvinceSuccessful(List<ProvinceBean> paramList);
  
  public abstract void loadedCitySuccessful(List<CityBean> paramList);
  
  public abstract void loadedCountySuccessful(List<CountyBean> paramList);
  
  public abstract void loadedStreetSuccessful(List<StreetBean> paramList);
}
