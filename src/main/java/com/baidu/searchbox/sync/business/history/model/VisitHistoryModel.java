/*
 * History entry model made of the FavorModel fields plus a favored flag and a uid. The copying
 * constructor takes the listed FavorModel fields across and always starts with isFavored false and
 * uid null. Callers must therefore set those two fields afterwards when they matter.
 */
package com.baidu.searchbox.sync.business.history.model;

import com.baidu.searchbox.sync.business.favor.model.FavorModel;

public class VisitHistoryModel extends FavorModel {

    //是否被收藏过
    public boolean isFavored;

    public String uid;

    public VisitHistoryModel() {
        super();
    }

    public VisitHistoryModel(FavorModel model) {
        this.key = model.key;
        this.ownerKey = model.ownerKey;
        this.templateId = model.templateId;
        this.status = model.status;
        this.title = model.title;
        this.summary = model.summary;
        this.image = model.image;
        this.url = model.url;
        this.command = model.command;
        this.openType = model.openType;
        this.feature = model.feature;
        this.dataType = model.dataType;
        this.parentId = model.parentId;
        this.visible = model.visible;
        this.enabled = model.enabled;
        this.createTime = model.createTime;
        this.modifyTime = model.modifyTime;
        this.timestamp = model.timestamp;
        this.syncFlag = model.syncFlag;
        this.isFavored = false;
        this.uid = null;
   }

}
