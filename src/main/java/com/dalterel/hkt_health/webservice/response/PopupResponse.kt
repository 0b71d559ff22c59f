/*
 * Gson maps a popup message's JSON (type, title, icon URL and content) into PopupResponse; its
 * buttons list holds one nested Button per choice shown.
 */
package com.dalterel.hkt_health.webservice.response

import com.google.gson.annotations.SerializedName

data class PopupResponse(
        @SerializedName("message_type") val messageType: String,
        @SerializedName("message_title") val messageTitle: String,
        @SerializedName("message_icon_url") val messageIconUrl: String,
        @SerializedName("message_content") val messageContent: String,
        @SerializedName("buttons") val buttons: List<Button>
){
    /**
     * Each button holds its title, an action string and that action's value, all kept as raw
     * strings for the caller to interpret.
     */
    data class Button(
            @SerializedName("message_btn_title") val messageBtnTitle: String,
            @SerializedName("message_btn_action") val messageBtnAction: String,
            @SerializedName("message_btn_action_val") val messageBtnActionVal: String
    )
}
