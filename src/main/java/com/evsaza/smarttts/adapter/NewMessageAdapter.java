/*
 * Binds each NewMessageModel to a row of the new_message_list_item layout, choosing the source
 * label and the content text by the package name held in the model's sources field.
 * BaseQuickAdapter receives the list and layout from the constructor and calls convert for each
 * row it binds. convert fills content, source and name only for the five package names it knows,
 * then sets the time for every row. reset redraws every row after the data has changed.
 */
package com.evsaza.smarttts.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evsaza.smarttts.R;
import com.evsaza.smarttts.model.NewMessageModel;
import com.evsaza.smarttts.utils.DateUtil;

import java.util.List;

public class NewMessageAdapter extends BaseQuickAdapter<NewMessageModel,BaseViewHolder> {

    private Context mContext;

    public NewMessageAdapter(@Nullable List<NewMessageModel> data, Context context) {
        super(R.layout.new_message_list_item, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewMessageModel item) {

        // sources holds the posting app's package name; a package matching no case leaves content,
        // source and name as they were.
        switch (item.getSources()){
            // For content "A: hi", indexOf gives 1, so the substring from 2 is " hi", leading
            // space included; content without a colon gives -1 and is shown whole.
            case "com.tencent.mm":
                // WeChat prefixes the text with "sender:", show only the part after it
                helper.setText(R.id.tv_content
                        ,item.getContent().substring(item.getContent().indexOf(":")+1,item.getContent().length()));
                helper.setText(R.id.tv_source
                        ,"message from weChat");
                helper.setText(R.id.tv_name
                        ,item.getName());

                break;
            case "com.whatsapp":
                helper.setText(R.id.tv_content
                        ,item.getContent());
                helper.setText(R.id.tv_source
                        ,"message from whatsApp");

                helper.setText(R.id.tv_name
                        ,item.getName());


                break;

            case "com.skype.polaris":
                helper.setText(R.id.tv_content
                        ,item.getContent());
                helper.setText(R.id.tv_source
                        ,"message from skype");

                helper.setText(R.id.tv_name
                        ,item.getName());

                break;
            // Both SMS package names get the same label, matching the two packages the service's
            // contains("com.android.mms") check lets through.
            case "com.android.mms.service":
                helper.setText(R.id.tv_content
                        ,item.getContent());
                helper.setText(R.id.tv_source
                        ,"message from SMS");

                helper.setText(R.id.tv_name
                        ,item.getName());
                break;
            case "com.android.mms":
                helper.setText(R.id.tv_content
                        ,item.getContent());
                helper.setText(R.id.tv_source
                        ,"message from SMS");

                helper.setText(R.id.tv_name
                        ,item.getName());

                break;

        }

        // This runs for every row whatever the source; the time is the post time in milliseconds
        // that the service copies into the model.
        helper.setText(R.id.tv_time, DateUtil.getMillon(item.getTime()));
    }


    /**
     * Calling notifyDataSetChanged rebinds every visible row, so convert runs again for each.
     */
    public void reset() {
        notifyDataSetChanged();
    }

}
