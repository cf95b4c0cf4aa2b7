package com.zenvitor.classes;

import android.media.MediaPlayer;

import java.util.ArrayList;

/**
 * This class is implemented because to maintain singleton values
 **/

public class SingletonClass {

	// This represent instance variable used as a singleton object
	private final static SingletonClass instance = new SingletonClass();

	/**
	 * One eagerly created instance holds the player, playlist, song position and ad settings
	 * shared by all callers. Its fields are package-visible and unsynchronized.
	 */
	MediaPlayer mp;
	boolean app_exit_status;
	
	String current_song_name="",current_song_url="",current_url="";

	int folder_position = 0;

	ArrayList<String> name = new ArrayList<String>();
	ArrayList<String> url = new ArrayList<String>();
	ArrayList<String> folder_pos = new ArrayList<String>();
	int song_pos=0,total_song_size=0;
	
	// Advertismeent
	String BANNER_ID = "ca-app-pub-0000000000000000/0000000000";

	String INTERSTITIAL_ID = "ca-app-pub-0000000000000000/1111111111";

	String NATIVE_ID = "ca-app-pub-0000000000000000/0000000000";
	/**
	 * Ads are shown until show_ads_condition(false) is called.
	 */
	boolean show_ads_condition=true;


	public void show_ads_condition(boolean show_ads_status){
		
		this.show_ads_condition = show_ads_status;
	}
	
	public boolean get_ads_status(){
		return this.show_ads_condition;
	}
	// ********** Advertisment Banner ID ******************//
	public String GetBannerAds() {
		return BANNER_ID;
	}

	// ********** Advertisment INTERSTITIAL ID ******************//
	public String GetInterstitialAds() {
		return INTERSTITIAL_ID;
	}

	// ********** Advertisment NATIVE ID ******************//
	public String GetNativeAds() {
		return NATIVE_ID;
	}

	
	private SingletonClass() {
		
		mp = null;
		// The exit status starts as true.
		app_exit_status = true;
	}

	/**
	 * Method which return instance of SingletonClass
	 * 
	 * @return singleton object
	 */
	public static SingletonClass getInstance() {
		return instance;
	}
	
	
	/** This method will set the exit status to true **/
	public void setAppExitStatusTrue(){
		app_exit_status = true;
	}
	
	/** This method will set the exit status to false **/
	public void setAppExitStatusFalse(){
		app_exit_status = false;
	}
	
	// This method will return the exit status
	public boolean getAppExitStatus(){
		return app_exit_status;
	}

	/**
	 * This method will set the shared media player
	 **/
	public void setMediaPlayer(MediaPlayer mp) {

		this.mp = mp;
	}

	/**
	 * This method will get the shared media player
	 *
	 **/
	public MediaPlayer getMediaPlayer() {

		return mp;
	}
	
	
	
	/** 
	 * This method will set the song list value at singlton class object
	 *
	 **/
	public void setAllSong2(ArrayList<String> song_name_list,ArrayList<String> song_url_list,
			ArrayList<String> folder_pos){
		
		this.name = song_name_list;
		this.url = song_url_list;
		this.folder_pos = folder_pos;
		// The lists are kept by reference, not copied. total_song_size keeps the size from this
		// call even if the caller later changes the list.
		total_song_size = name.size();
	}
	
	/**
	 * folder_pos is left from any earlier setAllSong2 call, so it may no longer line up with the
	 * new names.
	 */
	public void setAllSong(ArrayList<String> song_name_list,ArrayList<String> song_url_list){
		this.name = song_name_list;
		this.url = song_url_list;
		total_song_size = name.size();
	}
	
	public int getTotalSongSize(){
		return total_song_size;
	}
	
	
	public String getSongNameFromList(int pos){
		
		String song_name;
		// An index past the end wraps to item 0 and sets song_pos to 1 so playback continues from
		// there. For example, with 5 songs and pos 5, item 0 is returned. A negative pos, or an
		// empty list, throws IndexOutOfBoundsException.
		if(pos<name.size()){
			song_name = name.get(pos);
		}else{
			song_pos=1;
			song_name = name.get(0);
		}
		
		
		return song_name;
	}
	
	public String getSongURlFromList(int pos){
		String song_url;
		// Uses the same wrap rule as getSongNameFromList.
		if(pos<url.size()){
			song_url = url.get(pos);
		}else{
			song_pos=1;
			song_url = url.get(0);
		}
		
		return song_url;
	}
	
	public String getSongFolderPosFromList(int pos){
		
		String folder_position;
		// Uses the same wrap rule as getSongNameFromList.
		if(pos<folder_pos.size()){
			folder_position = folder_pos.get(pos);
		}else{
			song_pos=1;
			folder_position = folder_pos.get(0);
		}
		
		return folder_position;
	}
	
	public void setSongPos(int pos){
		song_pos = pos;
	}
	
	public int getSonPos(){
		return song_pos;
	}
	
	

	/**
	 * This method will set the folder position at singlton class object
	 *
	 **/
	public void set_folder_position(int folder_pos) {

		this.folder_position = folder_pos;
	}

	/**
	 * This method will get the folder position from singlton class object
	 *
	 **/
	
	// Get Folder position
	public int getFolderPosition() {
		return folder_position;
	}
	
	// Current URL
	public void setCurrentXMLUrl(String url){
		this.current_url = url;
	}
	
	// Current URL
	public String getCurrentXMLUrl(){
		return this.current_url;
	}
	
	public void set_current_song(String current_song_name,String current_song_url){
		this.current_song_name = current_song_name;
		this.current_song_url = current_song_url;
	}
	
	public String getCurrentSongName(){
		return this.current_song_name;
	}
	
	public String getCurrentSongUrl(){
		return this.current_song_url;
	}

}
