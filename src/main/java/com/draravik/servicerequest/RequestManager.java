/*
 * Fetches JSON records over HTTPS and turns them into MainEntity objects. handleAllDataFromServer
 * picks an endpoint from CommonContexts.URLTYPE and calls handleReadData with GET. That method
 * opens the connection, reads the body through readDataFromInputStream and returns it as a string.
 * The connection is kept in a static field shared by every call. Failures are printed and reported
 * as null rather than thrown.
 */
package com.draravik.servicerequest;

import com.draravik.application.CommonContexts;
import com.draravik.entity.MainEntity;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

public class RequestManager {
	 
	/**
	 * Set anew by each handleReadData call; no other method shown reads it.
	 */
	private static HttpsURLConnection urlconn = null;
	
	/**
	 * requestType goes straight to setRequestMethod. Any exception, including an HTTP error status
	 * of 400 or above (which makes getInputStream throw), yields null.
	 */
	public static String handleReadData(String urlString, String requestType) {
		String response = null;

		try {
			 URL url = new URL(urlString);
			 urlconn = (HttpsURLConnection) url.openConnection();
			 urlconn.setAllowUserInteraction(false);
			 
			urlconn.setInstanceFollowRedirects(true);

			urlconn.setRequestMethod(requestType);

			urlconn.setRequestProperty("Content-Type","application/json");

			urlconn.connect();

			response = readDataFromInputStream(urlconn.getInputStream());

			urlconn.disconnect();

		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		
		return response;
	
	}

	
	  
	
	public static String readDataFromInputStream(InputStream is) {
		StringBuffer sb = null;
		try {
			sb = new StringBuffer();
			int ch = 0;
			// Each byte read (0 to 255) becomes one char with no charset decoding; -1 marks end of
			// stream.
			while ((ch = is.read()) != -1) {
				sb.append((char) ch);
				
			}
		} catch (Exception e) {
			
			System.out.println(e.getMessage());
			return null;
		}
		
		// If reading stops with an exception, null is returned, not the text read up to that point.
		return sb.toString();
	}
	
	
	//Data Retrival from server
	public static List<MainEntity> handleAllDataFromServer() {
		
		List<MainEntity> listMainEntity = null;

		try {
			
			String url = null;
			
			// URLTYPE is matched case-insensitively, so "part2" selects the second endpoint. Any
			// other value leaves url null; handleReadData then fails on new URL(null), catches the
			// error, and returns null.
			if(CommonContexts.URLTYPE.equalsIgnoreCase("PART1")) {
				url = "https://books-host.example/Ayurveda/draravik/alldata_part1.php";
			}else if(CommonContexts.URLTYPE.equalsIgnoreCase("PART2")) {
				url = "https://books-host.example/Ayurveda/draravik/alldata_part2.php";
			}else if(CommonContexts.URLTYPE.equalsIgnoreCase("PART3")) {
				url = "https://books-host.example/Ayurveda/draravik/alldata_part3.php";
			}else if(CommonContexts.URLTYPE.equalsIgnoreCase("PART4")) {
				url = "https://books-host.example/Ayurveda/draravik/alldata_part4.php";
			}
			
			
			String result = handleReadData(url, "GET");
			// A null response leaves listMainEntity null, so callers get null for both a fetch
			// failure and an unknown URLTYPE.
			if(result != null) {
				
				// Malformed JSON or a bad element returns null, not the entries parsed before it.
				listMainEntity = new ArrayList<MainEntity>();
				
				JSONArray jsonArray = new JSONArray(result);
				for(int i = 0;i<jsonArray.length();i++) {
					
					MainEntity entity = new MainEntity();
					JSONObject objet = jsonArray.getJSONObject(i);
					// A key missing from an element leaves that entity field unset instead of
					// failing.
					if(objet.has("id")) {
						entity.setId(objet.getString("id"));
					}
					
					if(objet.has("book")) {
						entity.setBook(objet.getString("book"));
					}
					
					if(objet.has("sthana")) {
						entity.setSthana(objet.getString("sthana"));
					}
					
					if(objet.has("aadhya")) {
						entity.setAadhya(objet.getString("aadhya"));
					}
					
					if(objet.has("shloka")) {
						entity.setShloka(objet.getString("shloka"));
					}
					
					if(objet.has("description")) {
						entity.setDescription(objet.getString("description"));
					}
					
					if(objet.has("description2")) {
						entity.setDescription2(objet.getString("description2"));
					}
					
					if(objet.has("comments")) {
						entity.setComments(objet.getString("comments"));
					}
					
					if(objet.has("shloka_number")) {
						entity.setShloka_number(objet.getString("shloka_number"));
					}
					
					if(objet.has("sequence")) {
						entity.setSequence(objet.getString("sequence"));
					}
					
					
					if(objet.has("pathbheda")) {
						entity.setPathbheda(objet.getString("pathbheda"));
					}
					
					if(objet.has("event_date")) {
						entity.setEvent_date(objet.getString("event_date"));
					}
					
					listMainEntity.add(entity);
				}
				
			}
			
		}catch(Exception e) {
			System.out.println(e.getMessage());
			// Set explicitly so a partly filled list is discarded on any exception.
			listMainEntity = null;
		}
		
		return listMainEntity;
	}
	
	
}
