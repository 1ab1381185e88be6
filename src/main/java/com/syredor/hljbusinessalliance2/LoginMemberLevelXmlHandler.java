package com.syredor.hljbusinessalliance2;

import android.util.Log;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class LoginMemberLevelXmlHandler extends DefaultHandler {

    final LoginActivity activity;

    LoginMemberLevelXmlHandler(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    String currentElement;

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {
        currentElement = qName;
        if ("MemberLevel".equals(currentElement)) {
            activity.smsCode = "-1";
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        if ("MemberLevel".equals(currentElement)) {
            ApplicationData.memberLevel = activity.smsCode;
        }
        currentElement = null;
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        if (currentElement != null) {
            Log.i("xml", currentElement);
            String value = new String(ch, start, length);
            if ("result_code".equals(currentElement)) {
                activity.captchaCode = value;
            } else if ("result_message".equals(currentElement)) {
                activity.passwordText = value;
            } else if ("userState".equals(currentElement)) {
                activity.inviteCode = value;
            } else if ("MemberLevel".equals(currentElement)) {
                activity.smsCode = value.trim();
            }
        }
    }


}
