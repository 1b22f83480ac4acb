/*
 * Static helpers that check, mask and format strings for forms and display. They cover password,
 * card, ID and phone checks, ¥ money formatting through DecimalFormat, masking of card, phone and
 * ID numbers, EditText input filters, and clickable spans that lead to a call dialog. Several
 * helpers build on each other: card masking runs isBankCardNumber, which leaves the check digit to
 * ByteUtil.doLuhn; phone grouping runs isPhoneNumber; and formatMoneyNoFlag(double) builds its
 * pattern with rightPad and trims the result with trimMoney. isUnionLoginPasswd reports a bad
 * password by throwing an Exception that carries the message, instead of returning false. The only
 * static state is the weight and validate tables that isIDs reads and the single lengthfilter
 * instance.
 */
package com.jalratra.xc.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.Time;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalratra.xc.core.permission.PermissionUtils;
import com.jalratra.xc.ui.dialog.TipDialog;
import com.jalratra.xc.ui.toast.ToastMaker;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import per.goweii.anypermission.RequestListener;

/**
 * 字符串验证工具类
 */
public class StringUtil {

    //静态资源
    private static int[] weight = new int[] {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * isIDs indexes validate with the weighted sum mod 11, so it needs exactly 11 entries; weight,
     * just above, has one entry for each of the 17 leading ID digits.
     */
    private static char[] validate = new char[] {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
    /**
     * Limits typed input to two decimal places. Once dest has a fractional part, text inserted
     * after the point is shortened by (fraction length - 1) characters. dest "1.2" still accepts one digit; dest
     * "1.23" cuts one character from source.
     */
    public static InputFilter lengthfilter = new InputFilter() {

        // Returning null keeps the inserted text as typed, while returning a shorter subsequence
        // drops its tail; the cut is counted back from the end of source, not from the caret
        // position.
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // 删除等特殊字符，直接返回   
            if ("".equals(source.toString())) {
                return null;
            }
            String dValue = dest.toString();
            // split drops trailing empty strings, so "12." yields one element and the first
            // fraction digit is not limited here.
            String str[] = dValue.split("\\.");
            if (str.length > 1) {
                // Edits at or before the point change the integer part and are never limited.
                if (dstart <= dValue.indexOf('.'))
                    return null;
                // Worked: dest "1.23" gives 2 + 1 - 2 = 1, so one character is removed from the
                // end of source.
                int length = str[1].length() + 1 - 2;
                if (length <= 0)
                    return null;
                return source.subSequence(start, end - (length));
            }
            return null;
        }
    };

    /**
     * 判断是不是一个合法的中文字符串
     */
    public static boolean isChinese(String _value) {
        boolean flag = true;
        // The whole string must match one or more characters in U+4E00 to U+9FA5, so an empty
        // string, digits, spaces or Chinese punctuation give false.
        String check = "[\u4e00-\u9fa5]+";
        Pattern p = Pattern.compile(check);
        Matcher m = p.matcher(_value);
        if (!m.matches()) {
            flag = false;
        }
        return flag;
    }

    /**
     * True when Long.parseLong accepts the text, so a leading sign passes ("-12" is true), while
     * spaces, decimals, values beyond the long range and null give false.
     */
    public static boolean isDigit(String _value) {
        boolean flag = true;
        try {
            Long.parseLong(_value);
        } catch (Exception ex) {
            flag = false;
        }
        return flag;
    }

    /**
     * 判断字符串是否为空值
     */
    public static boolean isEmpty(String _value) {
        return _value == null || _value.length() <= 0;

    }


    /**
     * 判断是不是合法的支付密码
     */
    public static boolean isPayPasswd(String _value) {
        // Accepts exactly six ASCII digits; null gives false.
        boolean flag = true;
        if (_value == null || !_value.matches("[0-9]{6}")) {
            flag = false;
        }
        if (flag) {
            try {
                Integer.parseInt(_value);
            } catch (Exception ex) {
                flag = false;
            }
        }
        return flag;
    }

    /**
     * Returns true or throws; callers must catch the Exception and can use its message. Accepted
     * values are 6 to 14 ASCII letters or digits, such as "abc123".
     */
    public static boolean isUnionLoginPasswd(String _value) throws Exception {

        if (_value == null || _value.length() <= 0) {
            throw new Exception("登录密码不能为空");
        }
        if (_value.length() < 6 || _value.length() > 14) {
            throw new Exception("登录密码为6-14位的数字或字母组合");
        }
        // The empty branches accept ASCII digits and letters; anything else, including full-width
        // digits or spaces, throws.
        for (int i = 0; i < _value.length(); i++) {
            char s = _value.charAt(i);
            if ('0' <= s && s <= '9') {
            } else if ('a' <= s && s <= 'z') {
            } else if ('A' <= s && s <= 'Z') {
            } else {
                throw new Exception("登录密码为6-14位的数字或字母组合");
            }
        }
        return true;
    }

    /**
     * 判断是不是合法的登录密码
     */
    public static boolean isLoginPasswd(String _value) {
        // Six characters accepted by Integer.parseInt.
        boolean flag = true;
        if (_value == null || _value.length() != 6) {
            flag = false;
        }
        if (flag) {
            try {
                // parseInt also accepts a sign, so "-12345" passes here as well as six digits.
                Integer.parseInt(_value);
            } catch (Exception ex) {
                flag = false;
            }
        }
        return flag;
    }

    /**
     * 检测是不是合法的银行卡号码
     */
    public static boolean isBankCardNumber(String _value) {
        // The last character is the check digit; ByteUtil.doLuhn gets everything before it, and
        // its result must equal that digit's value.
        boolean flag = false;
        try {
            if (isEmpty(_value) == true)
                return false;
            int len = _value.length();
            if (len < 2)
                return false;
            char bitCode = _value.charAt(len - 1);
            int sourCode = ByteUtil.doLuhn(_value.substring(0, len - 1));
            // A non-digit last character makes parseInt throw, and any exception, including one
            // from doLuhn, ends in false.
            if (sourCode == Integer.parseInt("" + bitCode)) {//数据是正确的
                flag = true;
            } else {//否则返回错误的验证
                flag = false;
            }
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    /**
     * 检测是不是为合法的CVV2码[信用卡后三位]
     */
    public static boolean isCVV2(String _value) {
        // Exactly three characters that parseInt accepts, so "-12" and "+12" pass as well as
        // "123".
        if (isEmpty(_value) == true)
            return false;
        if (_value.length() != 3)
            return false;
        try {
            Integer.parseInt(_value);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * 判断是不是合法的身份证
     */
    public static boolean isIDs(String _value) {
        if (isEmpty(_value) == true)
            return false;
        int length = _value.length();
        // 15-character values are accepted with no further check; only 18-character values get the
        // digit, date and check-character tests.
        if (length == 15) return true;
        if (length != 18) return false;
        //获取前17位
        String remain = _value.substring(0, 17);
        //看是否都是数字
        try {
            Long.parseLong(remain);
        } catch (Exception ex) {
            return false;
        }
        //判断日期位置的正确性
        String duration = _value.substring(6, 14);
        // Characters 6 to 13 are read as yyyyMMdd. SimpleDateFormat is lenient by default, so an
        // out-of-range month or day rolls over instead of failing.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        try {
            sdf.parse(duration);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
        //验证身份证尾号是否正确
        boolean flag = false;
        try {
            char bitCode = _value.charAt(length - 1);
            int sumWeighted = 0;
            // Covers the first 17 characters, pairing each with weight[i]; the last character is
            // not parsed, so it may be 'X'.
            for (int i = 0; i < length - 1; i++) {
                sumWeighted += Integer.parseInt("" + _value.charAt(i)) * weight[i];
            }
            // Worked: a weighted sum of 189 gives 189 % 11 = 2, so the last character must be
            // validate[2], 'X'; a lowercase 'x' does not match.
            int modulus = sumWeighted % 11;
            if (bitCode == validate[modulus]) {
                flag = true;
            }
        } catch (Exception ex) {
        }
        return flag;
    }

    // ======相关格式转换===========================================================================================
    public static String converHexToHexString(String hexString) {
        // Odd-length input comes back unchanged. Otherwise only the characters at odd indices are
        // kept and uppercased, so "0a0b" gives "AB".
        if (hexString.length() % 2 != 0) {
            return hexString;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < hexString.length() / 2; i++) {
            sb.append(hexString.charAt(i * 2 + 1));
        }
        return sb.toString().toUpperCase();
    }

    /**
     * 左补齐
     */
    public static String leftPad(String pad, String val, int length) {
        // A null or empty pad or val returns val unchanged, so an empty val is never padded. pad
        // is appended once per missing character, so leftPad("ab", "1", 3) gives "abab1".
        if (isEmpty(pad) == true)
            return val;

        if (isEmpty(val) == true)
            return val;
        if (val.length() >= length)
            return val;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < (length - val.length()); i++)
            sb.append(pad);
        sb.append(val);
        return sb.toString();
    }

    /**
     * 右补齐
     */
    public static String rightPad(String pad, String val, int length) {
        // Follows the same rules as leftPad but puts the padding after val;
        // formatMoneyNoFlag(double) uses it to build patterns such as "0.00".
        if (isEmpty(pad) == true)
            return val;
        if (isEmpty(val) == true)
            return val;
        if (val.length() >= length)
            return val;
        StringBuilder sb = new StringBuilder();
        sb.append(val);
        for (int i = 0; i < (length - val.length()); i++)
            sb.append(pad);
        return sb.toString();
    }

    /**
     * Only the leading "1" and the length of 11 are checked; the other characters are not required
     * to be digits.
     */
    public static boolean isPhoneNumber(String str) {
        if (isEmpty(str) == true) return false;
        if (str.startsWith("1") == false)
            return false;

        if (str.length() != 11) {
            return false;
        }
        return true;
    }


    /**
     * Any non-empty string of at most 11 characters passes; the content is not checked.
     */
    public static boolean isTelephonesNumber(String str) {
        if (isEmpty(str) == true) return false;
        return str.length() <= 11;
    }

    /**
     * 金额转化，以圆为单位 以##,##0.00规整
     *
     * @param formatSymbol 0:##0 1:##0.0 2:##0.00 3:##0.000
     */
    public static String formatMoney(String amount, int formatSymbol) {
        // A null or empty amount is returned as is; otherwise Double.parseDouble throws
        // NumberFormatException on non-numeric text.
        if (TextUtils.isEmpty(amount)){
            return amount;
        }
        double money = Double.parseDouble(amount);
        NumberFormat df = null;
        // formatSymbol 0 gives a grouped integer pattern; a positive n appends n zeros after the
        // point, so 2 gives "###,##0.00".
        if (formatSymbol == 0) {
            df = new DecimalFormat("###,##0");
        } else {
            StringBuffer sb = new StringBuffer();
            sb.append("###,##0.");
            for (int i = 0; i < formatSymbol; i++) {
                sb.append("0");
            }
            df = new DecimalFormat(sb.toString());
        }
        String result = df.format(money);
        // Results without a point get ".00", so with formatSymbol 0 "1234.6" becomes "¥ 1,235.00";
        // DecimalFormat rounds half-even by default.
        if (result.indexOf(".") == -1) {
            result = "\u00a5 " + result + ".00";
        } else {
            result = "\u00a5 " + result;
        }
        return result;
    }

    /**
     * 金额转化，以圆为单位 以##,##0.00规整、为0时返回0.00
     *
     * @param formatSymbol 0:##0 1:##0.0 2:##0.00 3:##0.000
     */
    public static String formatMoneyNoFlag(float amount, int formatSymbol) {
        // Zero returns "0.00" for any formatSymbol. This overload is chosen only for float
        // arguments; a double, or the String overload, goes to the double version, which trims
        // zeros instead.
        if (amount == 0) {
            return "0.00";
        }
        NumberFormat df = null;
        if (formatSymbol == 0) {
            // The "#" patterns have no required integer digit, so 0.5 formats as ".50"; the checks
            // below add the 0 to give "0.50" or "-0.50".
            df = new DecimalFormat("###,###");
        } else {
            StringBuffer sb = new StringBuffer();
            sb.append("###,###.");
            for (int i = 0; i < formatSymbol; i++) {
                sb.append("0");
            }
            df = new DecimalFormat(sb.toString());
        }
        String result = df.format(amount);
        if (result.startsWith(".")) {
            result = "0" + result;
        } else if (result.startsWith("-.")) {
            result = "-0" + result.substring(1, result.length());
        }
        return result;
    }

    /**
     * 金额转化，保留formatSymbol位小数后去除末尾的0
     *
     * @param formatSymbol 0:##0 1:##0.0 2:##0.00 3:##0.000
     */
    public static String formatMoneyNoFlag(String amount, int formatSymbol) {
        if (TextUtils.isEmpty(amount)){
            return amount;
        }
        // money is a double, so this calls the double overload, not the float one.
        double money = Double.parseDouble(amount);
        return formatMoneyNoFlag(money, formatSymbol);
    }

    /**
     * 金额转化，保留formatSymbol位小数后去除末尾的0
     *
     * @param formatSymbol 0:##0 1:##0.0 2:##0.00 3:##0.000
     */
    public static String formatMoneyNoFlag(double money, int formatSymbol) {

        // rightPad extends "0." to formatSymbol + 2 characters, so formatSymbol 2 builds "0.00",
        // which prints at least one integer digit and exactly two decimals, without grouping.
        String s = "0.";
        int len = formatSymbol + 2;
        s = StringUtil.rightPad("0", s, len);
        DecimalFormat df = new DecimalFormat(s);
        String result = df.format(money);
        // Worked: 12.3 with formatSymbol 2 formats as "12.30", and trimMoney returns "12.3"; 12
        // gives "12.00" and then "12".
        return trimMoney(result);
    }


    /**
     * 格式化银行卡号:前6位 + 6个* + 后四位
     */
    public static String formatBankCardNumber(String bankCardNumber) {
        // Numbers that fail isBankCardNumber come back unmasked. The mask is always six stars
        // whatever the real middle length, so both a 16-digit and a 19-digit number become 16
        // characters.
        if (isBankCardNumber(bankCardNumber) == false)
            return bankCardNumber;
        String star = "******";
        return bankCardNumber.substring(0, 6) + star + bankCardNumber.substring(bankCardNumber.length() - 4);
    }

    /**
     * 格式化银行卡号：仅取后4位
     */
    public static String formatBankCardNumber4End(String bankCardNumber) {
        // Null or empty gives "". Four or fewer characters come back unmasked, and longer values
        // always show three star groups plus the last four.
        if (isEmpty(bankCardNumber) == true)
            return "";
        if (bankCardNumber.length() > 4)
            return "**** **** **** " + bankCardNumber.substring(bankCardNumber.length() - 4, bankCardNumber.length());
        else
            return bankCardNumber;
    }

    /**
     * 去除非16进制符号
     */
    public static String removeNotHexCharFromString(String data) {
        // Keeps only 0-9, a-f and A-F, in their original order and case; null and empty are
        // returned as is.
        if (isEmpty(data) == true) return data;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length(); i++) {
            char x = data.charAt(i);
            if ('0' <= x && x <= '9') {
                sb.append(x);
            } else if ('a' <= x && x <= 'f') {
                sb.append(x);
            } else if ('A' <= x && x <= 'F') {
                sb.append(x);
            }
        }
        return sb.toString();
    }

    /**
     * 是否需要二次发卡，始终返回false
     */
    public static boolean dealResponseNeedSecondIssuance(String field56) {
        if (isEmpty(field56) == true)
            return false;
        return false;
    }

    /**
     * 判断输入的日期是否为合法的日期信息：年不小于当前年且月不能大于12
     * 格式为：MMyy
     */
    public static boolean isValidDate(String date) {
        // The current month and year come from the GMT+8 zone, while nowYear and nowMonth use the
        // device default zone.
        Time t = new Time("GMT+8");
        t.setToNow();
        // Time.month is zero-based, so in the current year the test iMonth > month accepts the
        // current month itself: in March month is 2 and "03" passes.
        int month = t.month;
        String year = String.valueOf(t.year);
        // Last two digits of the four-digit year.
        int shortYear = Integer.valueOf(year.substring(2, year.length()));

        // Input is MMyy. It is accepted when yy lies between the current two-digit year and 99,
        // MM is from 1 to 12, and that month is not already past in the current year.
        // Non-numeric parts make Integer.valueOf throw.
        if (date != null && date.length() == 4) {
            String sMonth = date.substring(0, 2);
            int iYear = Integer.valueOf(date.substring(2, date.length()));
            int iMonth = Integer.valueOf(sMonth);
            if (iYear >= shortYear && iYear <= 99) {
                if (iMonth >= 1 && iMonth <= 12 && (iYear > shortYear || iMonth > month)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 手机号中间四位增加星号
     */
    public static String mobilePhoneAddSymbol(String mobilePhone) {
        // Only 11-character values are masked, keeping the first three and last four around four
        // stars; anything else, null included, gives "", not the input.
        if (mobilePhone != null && mobilePhone.length() == 11) {
            String threeStart = mobilePhone.substring(0, 3);
            String fourEnd = mobilePhone.substring(7, 11);
            return threeStart + "****" + fourEnd;
        }
        return "";
    }

    /**
     * 手机号只保留后四位，前面加星号
     */
    public static String mobilePhoneAddSymbol4(String mobilePhone) {
        // Uses the same length rule; the result is three stars plus the last four characters.
        if (mobilePhone != null && mobilePhone.length() == 11) {
            String fourEnd = mobilePhone.substring(7, 11);
            return "***" + fourEnd;
        }
        return "";
    }

    /**
     * 获取手机后四位
     */
    public static String mobilePhoneEnd4(String mobilePhone) {
        if (mobilePhone != null && mobilePhone.length() == 11) {
            return mobilePhone.substring(7, 11);
        }
        return "";
    }

    /**
     * 证件号保留前6位和后4位，中间用星号代替
     */
    public static String IDsAddSymbol(String ids) {
        // The star count is always eight, and for lengths 6 to 9 the kept head and tail overlap:
        // "1234567" gives "123456********4567".
        if (ids.length() < 6)
            return ids;
        String threeStart = ids.substring(0, 6);
        String fourEnd = ids.substring(ids.length() - 4);
        return threeStart + "********" + fourEnd;
    }

    /**
     * 生成16进制的字符串
     */
    public static String getHexString(int length) {
        // length counts random bytes, not output characters. Math.random() * 0xFF stays below 255,
        // so each value is 0 to 254 before the narrowing cast, which turns 128 and above into
        // negative bytes.
        byte[] halfBytes = new byte[length];
        for (int i = 0; i < halfBytes.length; i++) {
            halfBytes[i] = (byte) (Math.random() * 0xFF);
        }
        return ByteUtil.ConverByteToHexString(halfBytes);
    }

    /**
     * 不含"="时，将第一个"D"替换为"="
     */
    public static String ReplaceSTtring(String sourceString) {

        // Strings that already contain "=" come back unchanged. Otherwise the first "D" becomes
        // "=", so "12D34D" gives "12=34D"; lastIndexOf only tests that some "D" exists.
        if (sourceString.contains("=")) {
            return sourceString;
        }
        if (sourceString.lastIndexOf("D") != -1) {
            String str = sourceString.replaceFirst("D", "=");
            return str;
        }
        return sourceString;
    }

    /**
     * 截取字符串末尾一个字符
     */
    public static String InterceptStr(String string, char delim) {

        // Removes at most one trailing delim, so "a,," becomes "a,"; null and empty pass through.
        if (string != null && string.length() > 0 && string.charAt(string.length() - 1) == delim) {
            string = string.substring(0, string.length() - 1);
        }
        return string;
    }

    public static String nowYear() {

        // Uses the device default time zone and returns the two-digit year, the part before the
        // point in "yy.MM".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yy.MM");
        String time = simpleDateFormat.format(new Date());
        String year = time.substring(0, time.indexOf("."));
        return year;
    }

    public static String nowMonth() {
        // Two-digit month with a leading zero, such as "03", from the same default-zone format.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yy.MM");
        String time = simpleDateFormat.format(new Date());
        String year = time.substring(time.indexOf(".") + 1, time.length());
        return year;
    }

    public static String interceptMoneyInt(String money) {

        // Without a point the result is "", not the whole amount; "12.50" gives "12".
        if (!money.contains(".")){

            return "";
        }
       String moneyInt= money.substring(0, money.indexOf("."));

       return moneyInt;


    }

    public static String interceptMoneyFloat(String money) {

        if (!money.contains(".")){

            return "";
        }
        // The point is kept: "12.50" gives ".50".
        String moneyFloat= money.substring(money.indexOf("."),money.length());

        return moneyFloat;


    }


    public static String interceptPointInt(String point) {

        if (!point.contains(".")){

            return "";
        }
        String pointInt= point.substring(0, point.indexOf("."));

        return pointInt;


    }

    public static String interceptPointFloat(String point) {

        if (!point.contains(".")){

            return "";
        }
        // Unlike interceptMoneyFloat, the point is dropped: "12.50" gives "50".
        String pointFloat= point.substring(point.indexOf(".")+1,point.length());

        return pointFloat;


    }



    /**
     * 字符串添加字符串：在afterStr之后再隔一个字符处插入addStr
     */
    public static String stringAddStr(String fullStr,String addStr,String afterStr){
        if (isEmpty(fullStr)){
            return fullStr;
        }

        int index = fullStr.indexOf(afterStr);
        // An afterStr that is missing, or found at index 0, leaves fullStr unchanged; an empty
        // afterStr is found at 0, so it does too.
        if (index <= 0){
            return fullStr;
        }

        // The insertion lands one character past the end of afterStr, capped at the end: "ab:cd"
        // with afterStr ":" and addStr "X" gives pos 4 and "ab:cXd".
        int pos = Math.min(index + afterStr.length() + 1, fullStr.length());
        return fullStr.substring(0, pos) + addStr + fullStr.substring(pos, fullStr.length());
    }



    //获取截取字符串后面的字符
    public static String interceptStringEnd(String srt,String interceptStr){

        if (isEmpty(srt)){
            return srt;
        }

        if (!srt.contains(interceptStr)){

            return srt;
        }

        // Skips the whole match, so only the text after interceptStr is returned.
        return srt.substring(srt.indexOf(interceptStr)+interceptStr.length(),srt.length());
    }

    //获取截取字符串前面的字符
    public static String interceptStringStart(String srt,String interceptStr){

        if (isEmpty(srt)){
            return srt;
        }

        if (!srt.contains(interceptStr)){

            return srt;
        }

        // Cuts at the first occurrence: "a-b-c" with "-" gives "a".
        return srt.substring(0,srt.indexOf(interceptStr));
    }


    /**
     * 去处字符串右边的0
     */
    public static String removeEnd0(String str) {
        int point;

        // Null or empty input is treated as "0".
        if(isEmpty(str)){

            str = "0";
        }
        String ret = str;

        point = str.indexOf(".");
        // Input with no point, or with the point at index 0 such as ".50", comes back unchanged.
        if(point <= 0) return ret;
        int len = str.length() - 1;
        // Scans back from the end: the first non-zero character ends the result, and reaching the
        // point drops the point too. So "12.300" gives "12.3", "12.000" gives "12", and "120" is
        // untouched.
        for(int i = len; i > 0; i--){
            if(i < point) break;
            if(i == point){
                ret = str.substring(0, point);
                break;
            }
            if(str.charAt(i) != '0'){
                ret = str.substring(0, i + 1);
                break;
            }
        }
        return ret;
    }

    /**
     * 检查手机app
     * @param context 上下文
     * @param packageName 包名
     * @return 是否安装
     */
    public static boolean isAvilible(Context context, String packageName){
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<>();
        //将包名逐一取出，放入packageNames中
        if(packageInfos != null){
            for(int i = 0; i < packageInfos.size(); i++){
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }


    /**
     * 禁止输入特殊字符
     */
    public static void setEditTextInhibitInputSpeChat(EditText editText){
        // setFilters replaces any filters already on the field, such as a length limit, so those
        // must be set again together with this one. The pattern is a class of ASCII and full-width
        // punctuation; letters, digits and spaces pass.
        editText.setFilters(new InputFilter[]{new InputFilter() {
            Pattern emoji = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher emojiMatcher = emoji.matcher(source.toString());
                // One matching character rejects the whole inserted text, so a pasted string with
                // a single symbol is dropped entirely rather than cleaned.
                if(emojiMatcher.find()){
                    return "";
                }
                return null;
            }
        }});
    }

    /**
     * 禁止输入特殊字符和数字
     */
    public static void setEditTextInhibitInputSpeChatNumber(EditText editText){
        editText.setFilters(new InputFilter[]{new InputFilter() {
            // Same rules as the filter above, with ASCII digits and the double quote added to the
            // rejected class.
            Pattern emoji = Pattern.compile("[`~!@#$%^&*()+=|{}'&:;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？1234567890\"#@%\"]");
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher emojiMatcher = emoji.matcher(source.toString());
                if(emojiMatcher.find()){
                    return "";
                }
                return null;
            }
        }});
    }

    /**
     * 少于length的字符串在末尾补零
     */
    public static String addZeroForNum(String num, int length) {
        // Zeros go on the right: "12" with length 4 gives "1200". Strings of equal or greater
        // length come back unchanged, and null throws.
        String str = num;
        int strLen = str.length();
        if (strLen < length) {
            StringBuilder sb = new StringBuilder(str);
            while (strLen < length) {

                sb.append("0");

                strLen = sb.length();

            }

            str = sb.toString();

        }

        return str;

    }

    /**
     * 格式化批次号
     * @param batchNo  日期+小时批次
     */
    public static String formatBatchNo(String batchNo) {
        // Needs more than eight characters: the first eight are split 4-2-2 and the rest follows,
        // so "1234567890" gives "1234.56.78.90"; anything shorter gives "-".
        if (!isEmpty(batchNo) && batchNo.length() > 8) {
            StringBuilder sb = new StringBuilder();
            sb.append(batchNo.substring(0, 4)).append(".");
            sb.append(batchNo.substring(4, 6)).append(".");
            sb.append(batchNo.substring(6, 8)).append(".");
            sb.append(batchNo.substring(8));
            return sb.toString();
        }
        return "-";
    }

    /**
     * 格式化批次号
     * @param time  日期，格式yyyyMMdd
     * @param sn 小时批次，不足2位前补零
     */
    public static String formatBatchNo(String time, String sn) {
        if (isEmpty(time) || isEmpty(sn)){
            return "-";
        }
        // A one-character sn gets a leading zero, so time "12345678" with sn "5" becomes
        // "1234.56.78.05".
        sn = sn.length() < 2 ? "0" + sn : sn;
        String bc = time + sn;
        StringBuilder sb = new StringBuilder();
        if (bc.length() > 8) {
            sb.append(bc.substring(0, 4)).append(".");
            sb.append(bc.substring(4, 6)).append(".");
            sb.append(bc.substring(6, 8)).append(".");
            sb.append(bc.substring(8));
            return sb.toString();
        }
        return "-";
    }

    /**
     * 格式化手机号码
     * @param phoneNum  手机号码
     * @return 133 3333 3333
     */
    public static String formatPhoneNum(String phoneNum) {
        // Only values that pass isPhoneNumber are grouped 3-4-4; others come back unchanged.
        if (!StringUtil.isPhoneNumber(phoneNum)) {
            return phoneNum;
        }
        return phoneNum.substring(0, 3) + " "
                + phoneNum.substring(3, 7) + " "
                + phoneNum.substring(7, phoneNum.length());
    }

    /**
     * 返回最大长度字符串，超出部分添加...，例如ab...
     * @param str 原字符串
     * @param maxLength 截取目标长度
     */
    public static String getMoreString(String str, int maxLength) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }

        // Keeps maxLength - 1 characters before the "...", so the result is maxLength + 2 long:
        // "abcdef" with 3 gives "ab...".
        if (str.length() > maxLength) {
            str = str.substring(0, maxLength - 1) + "...";
        }

        return str;
    }

    public static String trimAll(String str){

        if (TextUtils.isEmpty(str)) {
            return str;
        }

        // Removes only the ASCII space; tabs, newlines and full-width spaces stay.
        return str.replaceAll(" ","");
    }

    /**
     * @desc 处理金额 去除末尾最多两个0及末尾的小数点
     * */
    public static String trimMoney(String money){
        // Each step drops one trailing '0', then a bare trailing point: "12.30" gives "12.3",
        // "12.00" gives "12", and "1.000" gives "1.0".
        if (money.endsWith("0"))
            money = money.substring(0, money.length() - 1);
        if (money.endsWith("0"))
            money = money.substring(0, money.length() - 1);
        if (money.endsWith("."))
            money = money.substring(0, money.length() - 1);
        return money;
    }

    public static String getNoNull(String str) {
        return TextUtils.isEmpty(str) ? "" : str;
    }

    public static String getSkuName(String name, String value) {
        if (!TextUtils.isEmpty(name)) {
            return name + "/" + value;
        }
        return value;
    }

    public static String getSkuNameDisplay(String name, String value) {
        // An empty name is first replaced by "不限", so this form always returns "name/value": ("",
        // "L") gives "不限/L".
        return getSkuName(getSkuNameDisplay(name), value);
    }

    public static String getSkuNameDisplay(String name) {
        if (TextUtils.isEmpty(name)){
            return "不限";
        }
        return name;
    }

    /**
     * 设置金额
     */
    public static void setAmount(double totalAmount, TextView tvInteger, TextView tvDecimals) {
        // The formatted text must contain a point, because indexOf -1 would make substring throw.
        // If it is "12.50", the views show "12" and ".50", with the point going to the decimals
        // view.
        String result = BigDecimalUtil.format(totalAmount, 2);
        int index = result.indexOf(".");
        tvInteger.setText(result.substring(0, index));
        tvDecimals.setText(result.substring(index));
    }

    public static String getLastName(String str, int length) {
        // Returns the last length characters of a longer string, so "abcdef" with 2 gives "ef";
        // shorter, null or empty strings come back unchanged.
        if (!TextUtils.isEmpty(str) && str.length() > length) {
            return str.substring(str.length() - length, str.length());
        }
        return str;
    }

    /**
     * 获取文件后缀名
     * @param path 文件路径
     * @return 文件后缀名
     */
    public static String getFileSuffix(String path){
        if (path == null){
            return "";
        }
        // Uses the last point anywhere in path: "a.tar.gz" gives "gz", a trailing point gives "",
        // and "dir.v2/file" gives "v2/file".
        int pos = path.lastIndexOf(".");
        if (pos < 0){
            return "";
        }
        return path.substring(pos + 1, path.length());
    }


    //将匹配关键字的文字设为可点击，点击后弹窗确认拨打该号码
    public static SpannableString matcherText(String text, final String keyword) {
        SpannableString spannableString = new SpannableString(text);
        // keyword is matched literally and dialed as given.
        Pattern p = Pattern.compile(Pattern.quote(keyword));
        Matcher m = p.matcher(spannableString);
        // Every occurrence gets its own span. The TextView also needs a link movement method for
        // clicks to reach onClick.
        while (m.find()) {
            final int start = m.start();
            final int end = m.end();
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    // A click only opens a confirmation dialog showing the keyword. Dialing
                    // happens after the yes button and a granted CALL_PHONE permission, and a
                    // refusal shows a toast.
                    TipDialog.with(view.getContext())
                            .message(keyword)
                            .yesText("呼叫")
                            .onYes(v -> {
                                PermissionUtils.request(new RequestListener() {
                                    @Override
                                    public void onSuccess() {
                                        IntentUtils.dialingPhone(view.getContext(),keyword);
                                    }

                                    @Override
                                    public void onFailed() {
                                        ToastMaker.showShort("获取拨号权限失败");

                                    }
                                },view.getContext(), 1, Manifest.permission.CALL_PHONE);

                            })
                            .show();
                }
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Sets a fixed link color with no underline, overriding the default link style
                    // applied by super.
                    ds.setColor(Color.parseColor("#921722"));
                    ds.setUnderlineText(false);
                }
            };
            // SPAN_INCLUSIVE_INCLUSIVE makes text inserted at either edge of a match join the
            // span.
            spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }
}
