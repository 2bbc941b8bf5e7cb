/*
 * Holds one common question, stored in the common_question_info table through the sqlite
 * annotations and filled from JSON whose key names the SerializedName annotations give.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice

import com.baidu.annotation.sqlite.Id
import com.baidu.annotation.sqlite.Table
import com.baidu.annotation.sqlite.Transient
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Table(name = "common_question_info")
class CommonQuestionBean : Serializable {

    @Id
    var id: Int = 0

    @SerializedName("common_question_id")
    var commonQuestionId: String? = null

    @SerializedName("common_question_name")
    var commonQuestionStr: String? = null

    @SerializedName("common_question_url_suffix")
    var commonQuestionUrlSuffix: String? = null

    @SerializedName("show_red_dot")
    var showRedDot: Int = 0

    /**
     * Fixes the Java serialization version, so serialized instances stay readable while this value
     * is unchanged.
     */
    companion object {
        @Transient
        private val serialVersionUID: Long = 9009411034336334765L
    }

}
