/*
 * Builds the request body for each server service and submits it through the inherited
 * RequestManager methods, returning the transaction ID those methods assign. Most methods put the
 * service fields into an XmlNode, wrap it in an XmlSerializableEntity inside RequestParams, and
 * call getWithTimestamp with the class the reply should be parsed into; uploadImage posts a file
 * entity instead. The parsed reply or error later reaches the ResponseListener given to the
 * constructor, tagged with the requestType each method passes. validateCode and reverseTransaction
 * advance counters kept in AppState, and reverseTransaction reports the validate counter as
 * OrgTID, so it refers to the latest validateCode call.
 */
package com.project.core.http.request;

import android.content.Context;

import com.galvovex.barcode.util.AppState;
import com.galvovex.barcode.util.DeviceIdHelper;
import com.galvovex.barcode.util.NetworkUtils;
import com.galvovex.barcode.util.XmlNode;
import com.galvovex.barcode.config.AppConfig;
import com.project.core.http.RequestParams;
import com.project.core.http.entity.HeartBeatSerializable;
import com.project.core.http.entity.LoginResponse;
import com.project.core.http.entity.QueryDailyResponse;
import com.project.core.http.entity.QueryDailyStatResponse;
import com.project.core.http.entity.QueryProductResponse;
import com.project.core.http.entity.QueryTerminalResponse;
import com.project.core.http.entity.QueryUseResponseInfo;
import com.project.core.http.entity.QueryUseStatResponse;
import com.project.core.http.entity.ReverseSerializable;
import com.project.core.http.entity.UpdateResponse;
import com.project.core.http.entity.UpdateSerializable;
import com.project.core.http.entity.VerifySerializable;
import com.project.core.http.entity.XmlCheckIn;
import com.project.core.http.entity.XmlReverse;
import com.project.core.http.entity.XmlSerializableEntity;
import com.project.core.http.entity.XmlValidateCode;
import com.project.core.http.support.ApiUrls;
import com.project.core.http.support.NetConfig;

import java.io.File;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.entity.FileEntity;
import org.apache.http.message.BasicHeader;

public class ApiClient
        extends RequestManager
{
    /**
     * Every body built here reads the device ID, user ID or unique ID through this context. The
     * constructor stores it unchecked, so a null context fails only when a request method first
     * reads it.
     */
    Context context;

    /**
     * The listener is handed to RequestManager, which registers it under every request this client
     * sends, so one listener receives all replies and errors from this instance.
     */
    public ApiClient(ResponseListener rl, Context ctxt)
    {
        super(rl);
        context = ctxt;
    }

    /**
     * 用户签入、签出   签入
     * @param transactionType
     * @param UserName
     * @param Password
     * @return
     * CheckType
     * SoftVersion
     * DeviceID
     */
    public int login(int transactionType, String UserName, String Password)
    {
        RequestParams params = new RequestParams();
        XmlSerializableEntity xmlSerializableEntity = new XmlSerializableEntity();
        // This runs before any body field is set, so the account name in AppState changes even if
        // the request is never answered.
        AppState.setAccountNameAndReset(UserName);
        XmlNode node = NetworkUtils.createNode("webAndClientLogin");
        // Both credentials leave in AES-encrypted form via AppState.encryptAes, while UserKey is a
        // hash derived from the plain user name.
        node.addChildNode("UserName", AppState.encryptAes(UserName));
        node.addChildNode("Password", AppState.encryptAes(Password));
        node.addChildNode("CheckType", AppState.getApiVersion());
        node.addChildNode("SoftVersion", AppConfig.getClientVersion());
        node.addChildNode("DeviceID", AppConfig.getDeviceId(context));
        node.addChildNode("UserKey", AppState.hashWebKey(UserName));
        xmlSerializableEntity.setXmlItem(node);
        params.setXmlEntity(xmlSerializableEntity);
        // LoginResponse is not one of the query classes with a dedicated parser, so
        // dispatchResponse parses this reply with the reflective XMLParser branch.
        return getWithTimestamp(transactionType, "http://203.0.113.10:10003/buss/webAndClientLogin", LoginResponse.class, params);
    }

    /**
     * 设备签入服务
     * @param transactionType
     */
    public int signDevice(int transactionType)
    {

        RequestParams p1 = new RequestParams();
        XmlSerializableEntity en = new XmlSerializableEntity();
        XmlNode node = NetworkUtils.createNode("DeviceBaseSign");
        // TransactionID and SignKey read the same session start time, so the number sent here is
        // the one hashed into SignKey.
        node.addChildNode("TransactionID", String.valueOf(AppState.getSessionStartTime()));
        node.addChildNode("DeviceID", AppConfig.getDeviceId(context));
        node.addChildNode("SoftVersion", AppConfig.getClientVersion());
        // The hashed input is the start time, device ID and build version joined as text: with
        // start time 1000, device ID D1 and build version V it is 1000D1V.
        node.addChildNode("SignKey", AppState.hashOrEmpty("" + AppState.getSessionStartTime() + AppConfig.getDeviceId(context) + AppState.getBuildAppVersion()));
        // ExtContent, UserName and Password are added with empty values, so device sign-in carries
        // no user credentials.
        node.addChildNode("ExtContent", "");
        node.addChildNode("UserName", "");
        node.addChildNode("Password", "");
        en.setXmlItem(node);
        p1.setXmlEntity(en);
        return getWithTimestamp(transactionType, ApiUrls.deviceSignUrl, XmlCheckIn.class, p1);

    }

    /**
     * Hashes the server URL, str1, the device ID, the client version and str2, concatenated in
     * that order; with str1 A and str2 B the input is the server URL, then A, the device ID, the
     * client version and B.
     */
    private String hashSignKey(String str1, String str2)
    {
        return NetworkUtils.hash(new StringBuilder(String.valueOf(AppState.getServerUrl())).append(str1)
                .append(AppConfig.getDeviceId(context)).append(AppConfig.getClientVersion()).append(str2).toString());
    }


    /**
     * 软件取码服务
     * 包含取码和赎回
     *
     * @param code
     * @param OperateType 操作类型 0：取码 1：赎回，同时作为ContentType发送
     * @param ContentType 未发送
     * @param ApplyPassword 取消赎码密码，非空时哈希后发送
     * @param ApplyAmount 实际取码金额 以分为单位(如200 表示：2元)
     * @return
     */
    public int validateCode(int transactionType, String code, String OperateType, String ContentType, String ApplyPassword, String ApplyAmount)
    {
        // The counter is advanced before anything reads it, so TransactionID and the requestType
        // given to getWithTimestamp both carry the new value: starting from 41, both become 42.
        AppState.setValidateTransactionId(AppState.getValidateTransactionId() + ((long) 1));
        RequestParams params = new RequestParams();
        VerifySerializable loginSerializable = new VerifySerializable(context);
        params.put("TransactionID", String.valueOf(AppState.getValidateTransactionId()));
        params.put("CheckSum", DeviceIdHelper.getUniqueId(context));
        params.put("OperateType", OperateType);
        params.put("ContentType", OperateType);
        params.put("Content", code);
        params.put("CheckType", AppConfig.platform);
        // An empty password is sent empty rather than hashed. A null password throws here, after
        // the counter has been advanced but before any request is registered.
        if (ApplyPassword.equals(""))
        {
            params.put("ApplyPassword", "");
        }
        else
        {
            params.put("ApplyPassword", NetworkUtils.hash(ApplyPassword));
        }
        // "".endsWith(x) is true only when x is empty, so this is an emptiness test: 200 is sent
        // as 200 and an empty amount as empty. A null amount throws.
        if ("".endsWith(ApplyAmount))
        {
            params.put("ApplyAmount", "");
        }
        else
        {
            params.put("ApplyAmount", ApplyAmount);
        }
        params.setXmlEntity(loginSerializable);
        // The counter is passed as requestType, so the listener's callback receives the same
        // number that went out as TransactionID.
        return getWithTimestamp(AppState.getValidateTransactionId(), "http://203.0.113.10:10004/cdi/clientValidateCode", XmlValidateCode.class, params);
    }

    /**
     * 软件取码冲正服务
     * @param orgTID
     * @return
     */
    public int reverseTransaction(String orgTID)
    {
        // The reversal counter advances independently of the validate counter; its new value
        // becomes both TransactionID and the requestType handed to getWithTimestamp.
        AppState.setReverseTransactionId(AppState.getReverseTransactionId() + ((long) 1));     // add 1
        RequestParams params = new RequestParams();
        ReverseSerializable reverseSerializable = new ReverseSerializable(context);
        params.put("TransactionID", String.valueOf(AppState.getReverseTransactionId()));
        params.put("CheckSum", DeviceIdHelper.getUniqueId(context));
        params.put("OrgTID", String.valueOf(AppState.getValidateTransactionId()));
        params.setXmlEntity(reverseSerializable);
        // This posts to the same service as validateCode but expects an XmlReverse reply, and its
        // requestType is the reversal counter.
        return getWithTimestamp(AppState.getReverseTransactionId(), "http://203.0.113.10:10004/cdi/clientValidateCode", XmlReverse.class, params);
    }

    /**
     * 客户端更新服务
     * @param transactionType
     * @return
     */
    public int checkUpdate(int transactionType)
    {
        RequestParams params = new RequestParams();
        // The whole body comes from UpdateSerializable built from the context; no fields are set
        // here.
        UpdateSerializable updateSerializable = new UpdateSerializable(context);
        params.setXmlEntity(updateSerializable);
        return getWithTimestamp(transactionType, "http://203.0.113.10:10003/buss/clientUpdate", UpdateResponse.class, params);
    }

    /**
     * Hashes the server URL followed by the device ID and the literal 3; with device ID D1 the
     * input is the server URL followed by D13.
     */
    private String buildHashKey()
    {
        return NetworkUtils.hash(new StringBuilder(String.valueOf(AppState.getServerUrl())).append(
                AppConfig.getDeviceId(context)).append("3").toString());
    }

    /**
     * 设备/用户锁定服务
     * 1:用户锁定    
     * 2:设备锁定
     * @param transactionType
     * @return
     */
    public int lockDevice(int transactionType)
    {
        RequestParams params = new RequestParams();
        XmlSerializableEntity xmlSerializableEntity = new XmlSerializableEntity();
        XmlNode node = NetworkUtils.createNode("webAndClientLock");
        node.addChildNode("CheckType", "2");
        node.addChildNode("UserID", AppConfig.getUserId(context));
        node.addChildNode("SoftVersion", AppConfig.getClientVersion());
        node.addChildNode("DeviceID", AppConfig.getDeviceId(context));
        node.addChildNode("CheckSum", DeviceIdHelper.getUniqueId(context));
        xmlSerializableEntity.setXmlItem(node);
        params.setXmlEntity(xmlSerializableEntity);
        return getWithTimestamp(transactionType, "http://203.0.113.10:10003/buss/WebAndClientLock", XmlReverse.class, params);
    }

    /**
     * 心跳服务
     * @param transactionType
     * @return
     */
    public int sendHeartbeat(int transactionType)
    {
        RequestParams params = new RequestParams();
        // The heartbeat body comes entirely from HeartBeatSerializable. The reply is read as
        // XmlReverse, like the other services that return only a status.
        HeartBeatSerializable heartBeatSerializable = new HeartBeatSerializable(context);
        params.setXmlEntity(heartBeatSerializable);
        return getWithTimestamp(transactionType, "http://203.0.113.10:10003/buss/WebAndClientHeartbeat", XmlReverse.class, params);
    }

    /**
     * 用户签入、签出    签出
     * @param transactionType
     * @return
     */
    public int logout(int transactionType)
    {
        RequestParams params = new RequestParams();
        XmlSerializableEntity xmlSerializableEntity = new XmlSerializableEntity();
        XmlNode node = NetworkUtils.createNode("webAndClientLogout");
        node.addChildNode("UserID", AppConfig.getUserId(context));
        // CheckSum here comes from getDeviceHash, while the other bodies in this client use
        // getUniqueId.
        node.addChildNode("CheckSum", DeviceIdHelper.getDeviceHash(context));
        xmlSerializableEntity.setXmlItem(node);
        params.setXmlEntity(xmlSerializableEntity);
        return getWithTimestamp(transactionType, "http://203.0.113.10:10003/buss/webAndClientLogout", XmlReverse.class, params);
    }

    /**
     * 用户密码修改服务
     * @param transactionType
     * @param oldPassword 旧密码
     * @param newPassword 新密码
     * @return
     */
    public int updatePassword(int transactionType, String oldPassword, String newPassword)
    {
        RequestParams params = new RequestParams();
        XmlSerializableEntity xmlSerializableEntity = new XmlSerializableEntity();
        XmlNode node = NetworkUtils.createNode("webAndClientUpdatePwd");
        node.addChildNode("UserID", AppConfig.getUserId(context));
        // The old and new passwords are encrypted with the same AppState.encryptAes call that
        // login uses for its password.
        node.addChildNode("Password", AppState.encryptAes(oldPassword));
        node.addChildNode("NewPassword", AppState.encryptAes(newPassword));
        // This sends AppConfig.platform as CheckType, while login sends AppState.getApiVersion
        // under the same element name.
        node.addChildNode("CheckType", AppConfig.platform);
        node.addChildNode("SoftVersion", AppConfig.getClientVersion());
        node.addChildNode("DeviceID", AppConfig.getDeviceId(context));
        node.addChildNode("CheckSum", DeviceIdHelper.getUniqueId(context));
        xmlSerializableEntity.setXmlItem(node);
        params.setXmlEntity(xmlSerializableEntity);
        return getWithTimestamp(transactionType, "http://203.0.113.10:10003/buss/WebAndClientUpdatePwd", XmlReverse.class, params);
    }

    /**
     * 上传图片服务
     * @param requestType
     * @param url
     * @param fileName 上传文件名称
     * @param filePath 上传文件路径
     * @param cla response实体类
     * @param token Token ID
     * @return 文件不存在时返回-1
     */
    public int uploadImage(int requestType, String url, String fileName, String filePath, Class<?> cla, String token)
    {
        // Exactly one header, TokenID, is sent. RequestManager.copyHeaders copies this array into
        // a new one before the request is queued.
        Header[] headers = new Header[1];
        headers[0] = new BasicHeader("TokenID", token);

        File file = new File(filePath);
        if (file.exists())    // 文件存在
        {
            // The file name is folded into the content type: for fileName a.jpg the type is
            // image/jpeg; name=a.jpg. The same string is passed again to postEntity.
            HttpEntity entity = new FileEntity(file, "image/jpeg; name=" + fileName);
            return postEntity(requestType, url, cla, headers, entity, "image/jpeg; name=" + fileName);
        }
        return -1;
    }

    /**
     * 查产品服务
     * @param type 0：精确查询，1：模糊查询
     * @param startIndex
     * @param enIndex
     * @return
     */
    public int queryProducts(String type, String startIndex, String enIndex)
    {
        RequestParams params = new RequestParams();
        XmlSerializableEntity xmlSerializableEntity = new XmlSerializableEntity();
        XmlNode node = NetworkUtils.createNode("clientQueryProduct");
        node.addChildNode("UserID", AppConfig.getUserId(context));
        node.addChildNode("RequestType", "clientQueryProduct");
        node.addChildNode("CheckSum", DeviceIdHelper.getUniqueId(context));
        node.addChildNode("Type", type);
        node.addChildNode("StartIndex", startIndex);
        node.addChildNode("EndIndex", enIndex);
        // Each query draws a fresh TransactionID from NetworkUtils for the body. It is unrelated
        // to the SequenceGenerator ID this method returns.
        node.addChildNode("TransactionID", NetworkUtils.newTransactionId());

        xmlSerializableEntity.setXmlItem(node);
        params.setXmlEntity(xmlSerializableEntity);
        // The requestType is the fixed NetConfig.primaryPort, not a caller argument, so the
        // listener tells the query replies apart by these NetConfig values. dispatchResponse sends
        // this reply to QueryProductParser.
        return getWithTimestamp(NetConfig.primaryPort, "http://203.0.113.10:10003/buss/clientQueryAndStat", QueryProductResponse.class, params);
    }

    /**
     * 查日业务服务
     * @param date    交易日期
     * @param type    操作类型    所有：0  充值缴费：1  赎回：2  取码：3  现金购买：4
     * @param terminalID    终端号
     * @param productId    商品ID
     * @param startIndex
     * @param endIndex
     * @return
     */
    public int queryDaily(String date, String type, String terminalID, String productId, int startIndex, int endIndex)
    {
        RequestParams params = new RequestParams();
        XmlSerializableEntity xmlSerializableEntity = new XmlSerializableEntity();
        XmlNode node = NetworkUtils.createNode("clientQueryDaily");
        node.addChildNode("UserID", AppConfig.getUserId(context));
        node.addChildNode("RequestType", "clientQueryDaily");
        node.addChildNode("CheckSum", DeviceIdHelper.getUniqueId(context));
        node.addChildNode("Daily_Date", date);
        node.addChildNode("Type", type);
        node.addChildNode("TerminalID", terminalID);
        node.addChildNode("ProductID", productId);
        node.addChildNode("StartIndex", startIndex + "");
        node.addChildNode("EndIndex", endIndex + "");
        node.addChildNode("TransactionID", NetworkUtils.newTransactionId());

        xmlSerializableEntity.setXmlItem(node);
        params.setXmlEntity(xmlSerializableEntity);
        // Four queries share the clientQueryAndStat service; the RequestType element tells the
        // server which one is meant, and the NetConfig requestType tells the listener which reply
        // it has.
        return getWithTimestamp(NetConfig.secondaryPort, "http://203.0.113.10:10003/buss/clientQueryAndStat", QueryDailyResponse.class, params);
    }

    /**
     * 查终端服务
     * @param startIndex
     * @param endIndex
     * @return
     */
    public int queryTerminal(String startIndex, String endIndex)
    {
        RequestParams params = new RequestParams();
        XmlSerializableEntity xmlSerializableEntity = new XmlSerializableEntity();
        XmlNode node = NetworkUtils.createNode("clientQueryTerminal");

        node.addChildNode("CheckSum", DeviceIdHelper.getUniqueId(context));
        node.addChildNode("TransactionID", NetworkUtils.newTransactionId());
        node.addChildNode("DeviceID", AppConfig.getDeviceId(context));
        node.addChildNode("UserID", AppConfig.getUserId(context));
        node.addChildNode("StartIndex", startIndex);
        node.addChildNode("EndIndex", endIndex);

        xmlSerializableEntity.setXmlItem(node);
        params.setXmlEntity(xmlSerializableEntity);

        // This query uses its own service path and the alternatePort requestType, and
        // QueryTerminalParser handles its reply.
        return getWithTimestamp(NetConfig.alternatePort, "http://203.0.113.10:10003/buss/clientQueryTerminal", QueryTerminalResponse.class, params);
    }

    /**
     * 查日业务统计服务
     * @param date 交易日期
     * @param type 操作类型 所有:0 充值缴费:1 赎回:2 取码:3 现金购买:4 
     * @param terminal 终端号
     * @param productId 商品ID
     * @param startIndex
     * @param endIndex
     * @return
     */
    public int queryDailyStats(String date, String type, String terminal, String productId, int startIndex, int endIndex)
    {
        RequestParams params = new RequestParams();
        XmlSerializableEntity xmlSerializableEntity = new XmlSerializableEntity();
        XmlNode node = NetworkUtils.createNode("clientQueryDailyStat");
        node.addChildNode("UserID", AppConfig.getUserId(context));
        node.addChildNode("CheckSum", DeviceIdHelper.getUniqueId(context));
        node.addChildNode("Stat_Date", date);
        node.addChildNode("Type", type);
        node.addChildNode("TerminalID", terminal);
        node.addChildNode("ProductID", productId);
        node.addChildNode("StartIndex", startIndex + "");
        node.addChildNode("EndIndex", endIndex + "");
        node.addChildNode("TransactionID", NetworkUtils.newTransactionId());
        node.addChildNode("RequestType", "clientQueryDailyStat");

        xmlSerializableEntity.setXmlItem(node);
        params.setXmlEntity(xmlSerializableEntity);

        // The reply is routed by class name in dispatchResponse to QueryDailyStatParser.
        return getWithTimestamp(NetConfig.tertiaryPort, "http://203.0.113.10:10003/buss/clientQueryAndStat", QueryDailyStatResponse.class, params);
    }

    /**
     * 查详细统计服务
     * @param qryReqType   操作类型 充值缴费:1 赎回:2 取码:3 现金购买:4   
     * @param startDate 开始时间
     * @param endDate   结束时间
     * @param qryStatway   统计方式(合计:0;日统计:1)
     * @param startIndex
     * @param endIndex
     * @return
     */
    public int queryUseStats(String qryReqType, String startDate, String endDate, String qryStatway, int startIndex, int endIndex)
    {
        RequestParams params = new RequestParams();
        XmlSerializableEntity xmlSerializableEntity = new XmlSerializableEntity();
        XmlNode node = NetworkUtils.createNode("clientQueryUseStat");

        node.addChildNode("UserID", AppConfig.getUserId(context));
        node.addChildNode("RequestType", "clientQueryUseStat");
        node.addChildNode("CheckSum", DeviceIdHelper.getUniqueId(context));
        node.addChildNode("Type", qryReqType);
        node.addChildNode("Start_Date", startDate);
        node.addChildNode("End_Date", endDate);
        node.addChildNode("Stat_Way", qryStatway);
        node.addChildNode("StartIndex", startIndex + "");
        node.addChildNode("EndIndex", endIndex + "");
        node.addChildNode("TransactionID", NetworkUtils.newTransactionId());

        xmlSerializableEntity.setXmlItem(node);
        params.setXmlEntity(xmlSerializableEntity);

        // The reply is routed to QueryUseStatParser, and the listener sees
        // NetConfig.quaternaryPort as its requestType.
        return getWithTimestamp(NetConfig.quaternaryPort, "http://203.0.113.10:10003/buss/clientQueryAndStat", QueryUseStatResponse.class, params);
    }

    /**
     * 查赎码记录服务
     * @param startDate
     * @param endDate
     * @param mobile    手机号
     * @param gameName  产品名称
     * @param startIndex
     * @param endIndex
     * @return
     */
    public int queryUseRecords(String startDate, String endDate, String mobile, String gameName, int startIndex, int endIndex)
    {
        RequestParams params = new RequestParams();
        XmlSerializableEntity xmlSerializableEntity = new XmlSerializableEntity();
        XmlNode node = NetworkUtils.createNode("clientQueryUse");
        node.addChildNode("UserID", AppConfig.getUserId(context));
        node.addChildNode("CheckSum", DeviceIdHelper.getUniqueId(context));
        node.addChildNode("RequestType", "clientQueryUse");
        node.addChildNode("Start_Date", startDate);
        node.addChildNode("End_Date", endDate);
        node.addChildNode("Mobile", mobile);
        node.addChildNode("ProductName", gameName);

        node.addChildNode("TransactionID", NetworkUtils.newTransactionId());
        node.addChildNode("StartIndex", startIndex + "");
        node.addChildNode("EndIndex", endIndex + "");

        xmlSerializableEntity.setXmlItem(node);
        params.setXmlEntity(xmlSerializableEntity);

        // The reply is routed to QueryUseInfoParser, and the listener sees NetConfig.backupPort as
        // its requestType.
        return getWithTimestamp(NetConfig.backupPort, "http://203.0.113.10:10003/buss/clientQueryAndStat", QueryUseResponseInfo.class, params);
    }

}
