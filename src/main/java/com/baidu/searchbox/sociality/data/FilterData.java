/*
 * Holds a user filter: location codes, string codes for the chosen gender, age and constellation
 * values taken from the nested enums, and integer sort, distance and online-state options. It is
 * Serializable, so the whole set of choices can be written out with standard Java serialization.
 */
package com.baidu.searchbox.sociality.data;

import java.io.Serializable;

public class FilterData implements Serializable {
    public String cityCode;
    public String[] genderTypes;
    public String areaCode;
    public String districtCode;
    public String[] ageTypes;
    public String[] constellTypes;
    public boolean onlyOnline = false;
    public Integer[] sortOrders;
    public Integer[] distanceLevels;
    public Integer[] onlineStates;

    /**
     * Default filter: each array holds one element. Gender, age and constellation get their all
     * code, and sort, distance and online state get 0. onlyOnline stays false and the location
     * codes stay null.
     */
    public FilterData() {
        genderTypes = new String[1];
        genderTypes[0] = Gender.all.type;
        ageTypes = new String[1];
        ageTypes[0] = Age.ageAll.type;
        constellTypes = new String[1];
        constellTypes[0] = Constell.all.type;
        sortOrders = new Integer[1];
        sortOrders[0] = 0;
        distanceLevels = new Integer[1];
        distanceLevels[0] = 0;
        onlineStates = new Integer[1];
        onlineStates[0] = 0;
    }

    /**
     * Only the three string arrays are set here. The location codes and the integer arrays stay
     * null, so any code that reads sortOrders, distanceLevels or onlineStates must allow for null
     * when this constructor was used.
     */
    public FilterData(String[] genderTypes, String[] ageTypes, String[] constellTypes) {
        this.genderTypes = genderTypes;
        this.ageTypes = ageTypes;
        this.constellTypes = constellTypes;
    }

    /**
     * Each constant carries its string code in type, for example male is "1" and all is "2".
     */
    public enum Gender {
        male("1"),
        femal("0"),
        all("2");

        public String type;

        Gender(String type) {
            this.type = type;
        }
    }

    /**
     * Codes run from "1" for ageBelow20 to "5" for ageAbove50, and ageAll is "6".
     */
    public enum Age {
        ageBelow20("1"),
        age20To30("2"),
        age30To40("3"),
        age40To50("4"),
        ageAbove50("5"),
        ageAll("6");

        public String type;

        Age(String type) {
            this.type = type;
        }
    }

    /**
     * Codes follow declaration order from "0" to "11", and all is "12".
     */
    public enum Constell {
        shuiping("0"),
        shuangyu("1"),
        baiyang("2"),
        jinniu("3"),
        shuangzi("4"),
        juxie("5"),
        shizi("6"),
        chunv("7"),
        tianping("8"),
        tianxie("9"),
        sheshou("10"),
        mojie("11"),
        all("12");

        public String type;

        Constell(String type) {
            this.type = type;
        }
    }

    public enum FilterType {
        age, gender, contell
    }
}
