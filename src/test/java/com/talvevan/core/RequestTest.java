package com.talvevan.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.talvevan.model.ResponseHandler;
import com.talvevan.task2.XmlHeaderBuilder;

import activity.talvevan.com.talvevan.AppHost;
import shopping.com.talvevan.model.ApiResponse;
import shopping.com.talvevan.model.ListResult;
import shopping.com.talvevan.model.RequestTags;

/** The network layer against the server replacement: a refusal and a mall reply. */
@RunWith(RobolectricTestRunner.class)
public class RequestTest {

	@Test
	public void aRefusedRequestComesBackWithItsCodeAndIsRecorded() {
		AppHost.server();
		ResponseHandler reply = CommonUtils.requestBean("QueryCategoryList_tag",
				XmlHeaderBuilder.buildHeader("\"NoSuch.Req\"") + "</HX>");
		assertEquals("9001", reply.getQueryCategoryList().getRespCode());
		assertEquals("9001", AppState.deviceId);
		assertEquals(reply.getQueryCategoryList().getRespDesc(), AppState.channelCode);
	}

	@Test
	public void aMallReplyIsReadForItsOwnTag() {
		AppHost.server();
		ApiResponse reply = CommonUtils.requestProductBean(RequestTags.categoryListTag,
				XmlHeaderBuilder.buildHeader("\"QueryCategoryList.Req\"") + "<type>20</type><parentId>2</parentId></HX>");
		ListResult result = reply.getListResult();
		assertEquals("0000", result.getCode());
		assertEquals(2, result.getItems().size());
	}
}
