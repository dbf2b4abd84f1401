package com.fendanex.acorn.page.city;

import com.fendanex.acorn.entity.CityEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The cities of citys/city-group.json in list order: {"groups": [{"letter": "B", "cities":
 * [{"id": 110100, "name": "北京"}, ...]}, ...]}. Each city keeps the letter of its group, which
 * heads its section in the list and is what the letter bar jumps to.
 */
public class CityData {
    private final List<CityEntity> cities = new ArrayList<>();
    private final List<String> letters = new ArrayList<>();

    public CityData(JSONObject cityGroupJson) throws JSONException {
        JSONArray groups = cityGroupJson.getJSONArray("groups");
        for (int i = 0; i < groups.length(); i++) {
            JSONObject group = groups.getJSONObject(i);
            String letter = group.getString("letter");
            JSONArray groupCities = group.getJSONArray("cities");
            for (int j = 0; j < groupCities.length(); j++) {
                JSONObject city = groupCities.getJSONObject(j);
                cities.add(new CityEntity(city.getLong("id"), city.getString("name")));
                letters.add(letter);
            }
        }
    }

    public int getSize() {
        return cities.size();
    }

    public CityEntity getItem(int position) {
        return cities.get(position);
    }

    /** The letter of the group the city at this position belongs to. */
    public String getLetter(int position) {
        return letters.get(position);
    }

    /** Position of the first city under this letter, or -1 when no city has it. */
    public int getIndexOfText(String letter) {
        return letters.indexOf(letter);
    }
}
