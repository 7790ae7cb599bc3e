// Stands in for the chat SDK's EMMessage: a chat or command message, Parcelable so it travels in Intent extras.
package com.easemob.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.easemob.exceptions.EaseMobException;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class EMMessage implements Parcelable {

    public enum Type {
        /**
         * Only three kinds here; the SDK's Type also has VIDEO, LOCATION, VOICE and FILE.
         */
        TXT, IMAGE, CMD
    }

    public enum ChatType {
        Chat, GroupChat
    }

    String msgId;
    String from;
    String to;
    Type type;
    ChatType chatType = ChatType.Chat;
    long msgTime;
    MessageBody body;
    final Map<String, String> attributes = new LinkedHashMap<String, String>();
    public boolean isAcked;

    EMMessage(Type type) {
        this.type = type;
    }

    public static EMMessage createSendMessage(Type type) {
        // The sender stays null here; the SDK's createSendMessage also sets the sender to the
        // logged-in user.
        EMMessage message = new EMMessage(type);
        message.msgId = UUID.randomUUID().toString();
        message.msgTime = System.currentTimeMillis();
        return message;
    }

    /** A copy for another user's side of the chat: same id, sender, receiver, time, body and attributes. */
    EMMessage copy() {
        EMMessage message = new EMMessage(type);
        message.msgId = msgId;
        message.from = from;
        message.to = to;
        message.chatType = chatType;
        message.msgTime = msgTime;
        message.body = body;
        message.attributes.putAll(attributes);
        return message;
    }

    public void setReceipt(String to) {
        this.to = to;
    }

    public String getTo() {
        return to;
    }

    public String getFrom() {
        return from;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void addBody(MessageBody body) {
        this.body = body;
    }

    public MessageBody getBody() {
        return body;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public String getStringAttribute(String key) throws EaseMobException {
        String value = attributes.get(key);
        if (value == null) {
            throw new EaseMobException("attribute " + key + " not found");
        }
        return value;
    }

    public Type getType() {
        return type;
    }

    public ChatType getChatType() {
        return chatType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(msgId);
        out.writeString(from);
        out.writeString(to);
        out.writeString(type.name());
        out.writeString(chatType.name());
        out.writeLong(msgTime);
        out.writeInt(isAcked ? 1 : 0);
        if (body instanceof TextMessageBody) {
            out.writeString("txt");
            out.writeString(((TextMessageBody) body).getMessage());
        } else if (body instanceof ImageMessageBody) {
            ImageMessageBody image = (ImageMessageBody) body;
            out.writeString("image");
            out.writeString(image.localUrl);
            out.writeString(image.remoteUrl);
            out.writeString(image.thumbnailUrl);
        } else if (body instanceof CmdMessageBody) {
            out.writeString("cmd");
            out.writeString(((CmdMessageBody) body).action);
        } else {
            out.writeString("none");
        }
        out.writeInt(attributes.size());
        for (Map.Entry<String, String> entry : attributes.entrySet()) {
            out.writeString(entry.getKey());
            out.writeString(entry.getValue());
        }
    }

    public static final Parcelable.Creator<EMMessage> CREATOR = new Parcelable.Creator<EMMessage>() {

        @Override
        public EMMessage createFromParcel(Parcel in) {
            String msgId = in.readString();
            String from = in.readString();
            String to = in.readString();
            EMMessage message = new EMMessage(Type.valueOf(in.readString()));
            message.msgId = msgId;
            message.from = from;
            message.to = to;
            message.chatType = ChatType.valueOf(in.readString());
            message.msgTime = in.readLong();
            message.isAcked = in.readInt() != 0;
            String kind = in.readString();
            if ("txt".equals(kind)) {
                message.body = new TextMessageBody(in.readString());
            } else if ("image".equals(kind)) {
                message.body = new ImageMessageBody(in.readString(), in.readString(), in.readString());
            } else if ("cmd".equals(kind)) {
                message.body = new CmdMessageBody(in.readString());
            }
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                message.attributes.put(in.readString(), in.readString());
            }
            return message;
        }

        @Override
        public EMMessage[] newArray(int size) {
            return new EMMessage[size];
        }
    };
}
