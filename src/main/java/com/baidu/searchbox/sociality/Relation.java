/*
 * Maps string codes to relation states. genRelation scans every constant for an equal code and
 * returns NONE for an unknown or null code.
 */
package com.baidu.searchbox.sociality;

public enum Relation {

    NONE("0"),              //无关系
    FOLLOWED("1"),           //已关注
    FOLLOWED_ME("2"),        //关注于我
    FOLLOW_EACH_OTHER("3"),  //相互关注
    ADD_TO_BLACKLIST("4"),   //加入黑名单
    ADDED_TO_BLACKLIST("5"); //已加入对方黑名单

    public String relation;

    Relation(String relation) {
        this.relation = relation;

    }

    public String getRelation(){
        return this.relation;
    }

    public static Relation genRelation(String relation){
        for(Relation r: Relation.values()){
            if (r.getRelation().equals(relation))
                return r;
        }
        return Relation.NONE;
    }
}
