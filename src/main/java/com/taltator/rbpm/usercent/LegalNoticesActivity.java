/*
 * Shows a fixed set of legal notices as HTML inside a WebView, with a close button whose listener
 * receives this activity. The activity is registered in ActivityStack while alive and reports
 * pause and resume to the analytics agent.
 */
package com.taltator.rbpm.usercent;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.umeng.analytics.MobclickAgent;
import com.taltator.rbpm.R;
import com.taltator.rbpm.util.ActivityStack;

public class LegalNoticesActivity extends Activity {
	WebView noticeView;
	@Override
	public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.alert_legal_notice);

        noticeView = (WebView) findViewById(R.id.legal_notices_content);
        findViewById(R.id.btn_legal_notices_close).setOnClickListener(new LegalNoticesCloseListener(this));
        
        // Inline HTML with one 17px grey paragraph holding eight numbered notices in Chinese,
        // separated by line breaks; changing the wording means editing this string.
        String notices = "<p style='font-size:17px'> <font color='#585858'>"
				+" 1. 如因客户手机为非智能手机，导致不能正常使用服务，示例公司不承担相应责任。<br/>"
				+" <br/>"
				+" 2. 血压的测量需严格按照使用说明的要求进行，如由于客户测量方法有误，而导致测量数据有所偏差，示例公司不承担相应责任。<br/>"
				+"<br/>3. 对血压测量结果的分级，均参考国家颁布标准，仅供参考使用。<br/>"
				+" <br/>4. 如由于客户的手机未连接网络，令数据不能及时上传至云端而导致数据丢失或报告生成不及时，示例公司不承担相应责任。<br/>"
				+"<br/>5. “云血压关爱仪”服药提醒中的各类药物名称，服法，剂量等相关信息数据，均来自药品生产厂家批准上市的药品说明书，仅供参考使用，其内容并不代表示例公司的观点，也不构成任何用药指导。<br/>"
				+"<br/>6. “云血压关爱仪”应用不保证提供的功能和服务能满足您的全部要求，也不保证网络服务不会中断，对网络服务的及时性、安全性、准确性都不作担保。<br/>"
				+"<br/>7. “云血压关爱仪”应用的各项功能仅作为日常血压监测之用，各项数据并不能指导用药或作为诊断依据，如您出现血压异常的情况，请您及时前往国家正规医疗机构的专科医师处进行就诊。<br/>"
				+"<br/>8. 您通过“云血压关爱仪”的专家咨询服务获得的各项建议仅供参考，不能取代医学诊断或处方。</font>"
				+" </p>";

        // A null base URL and explicit utf-8 encoding make the WebView render the string as UTF-8
        // HTML, which the Chinese text needs.
        noticeView.loadDataWithBaseURL(null,notices, "text/html", "utf-8", null);
        // Alpha 0 makes the WebView background fully transparent, so the dialog layout behind it
        // shows through.
        noticeView.setBackgroundColor(0x00000000);
        
        ActivityStack.register(this);
	}
	
	 @Override
	 protected void onDestroy() {
	        super.onDestroy();
	    	ActivityStack.unregister(this);
	    }
	    @Override
	    public void onPause() {
	        super.onPause();
	        MobclickAgent.onPause(this);
	        
	    }
	    
	    @Override
	    protected void onResume() {
	        super.onResume();
	        MobclickAgent.onResume(this);
	    }
}
