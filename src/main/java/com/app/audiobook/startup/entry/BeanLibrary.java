/*
 * A mutable record for one library or institution: its ids, name, loan limits, service flags,
 * region codes and login channel and URL. It is filled either through the 23-argument constructor
 * or through its setters, and nothing is checked or derived. Most flags are ints whose 0 and 1
 * meanings are given in the field comments, but the code never enforces those ranges.
 */
package com.app.audiobook.startup.entry;

public class BeanLibrary
{

	/**
	 * The fields keep their defaults until the setters run: 0 for every int and null for the three
	 * id or name strings and the two login strings.
	 */
	public BeanLibrary()
	{

	}

	// 생성자
	public BeanLibrary(int i_bpId, String i_bpNm, String i_paId,
			int i_customerId, int i_loanDepth,
			int i_rentalDays, int i_svcType,
			int i_isDownload, int i_isMobile,
			int i_isMobileSso, int i_isWeb,
			int i_isKiosk, int i_statusCd,
			int i_regionCd, int i_extraRegionCd,
			int i_useQr, int i_userLimit,
			int i_prodLimit, int i_displayWish,
			int i_displayAppUserReg, int i_isSearchTarget,
			String i_LoginChannel, String i_LoginUrl)
	{
		// The arguments are copied one by one in the order declared, with no checks. Because many
		// neighbouring parameters are ints, swapping two of them at a call site still compiles.
		bpId = i_bpId;
		bpNm = i_bpNm;
		paId = i_paId;
		customerId =i_customerId;
		loanDepth = i_loanDepth;
		rentalDays = i_rentalDays;
		svcType = i_svcType;
		isDownload = i_isDownload;
		isMobile = i_isMobile;
		isMobileSso = i_isMobileSso;
		isWeb = i_isWeb;
		isKiosk = i_isKiosk;
		statusCd = i_statusCd;
		regionCd = i_regionCd;
		extraRegionCd=i_extraRegionCd;
		useQr=i_useQr;
		userLimit=i_userLimit;
		prodLimit=i_prodLimit;
		displayWish=i_displayWish;
		displayAppUserReg=i_displayAppUserReg;
		isSearchTarget=i_isSearchTarget;
		// The capitalised parameters i_LoginChannel and i_LoginUrl are stored into loginChannel
		// and loginUrl.
		loginChannel=i_LoginChannel;
		loginUrl=i_LoginUrl;
	}

	public int getBpId()
	{
		return bpId;
	}
	public void setBpId(int bpId)
	{
		this.bpId = bpId;
	}
	public String getBpNm()
	{
		return bpNm;
	}
	public void setBpNm(String bpNm)
	{
		this.bpNm = bpNm;
	}
	/**
	 * The accessor names getpaId and setpaId use a lowercase p; callers must use exactly these
	 * names.
	 */
	public String getpaId()
	{
		return paId;
	}
	/**
	 * The parameter is named submitId, but the value is stored into paId.
	 */
	public void setpaId(String submitId)
	{
		this.paId = submitId;
	}
	public int getCustomerId()
	{
		return customerId;
	}
	public void setCustomerId(int customerId)
	{
		this.customerId = customerId;
	}
	public int getLoanDepth()
	{
		return loanDepth;
	}
	public void setLoanDepth(int loanDepth)
	{
		this.loanDepth = loanDepth;
	}
	public int getRentalDays()
	{
		return rentalDays;
	}
	public void setRentalDays(int rentalDays)
	{
		this.rentalDays = rentalDays;
	}
	public int getSvcType()
	{
		return svcType;
	}
	public void setSvcType(int svcType)
	{
		this.svcType = svcType;
	}
	/**
	 * The is-style getters such as getIsDownload return the raw int, not a boolean, so callers
	 * compare against 0 or 1 themselves.
	 */
	public int getIsDownload()
	{
		return isDownload;
	}
	public void setIsDownload(int isDownload)
	{
		this.isDownload = isDownload;
	}
	public int getIsMobile()
	{
		return isMobile;
	}
	public void setIsMobile(int isMobile)
	{
		this.isMobile = isMobile;
	}
	public int getIsMobileSso()
	{
		return isMobileSso;
	}
	public void setIsMobileSso(int isMobileSso)
	{
		this.isMobileSso = isMobileSso;
	}
	public int getIsWeb()
	{
		return isWeb;
	}
	public void setIsWeb(int isWeb)
	{
		this.isWeb = isWeb;
	}
	public int getIsKiosk()
	{
		return isKiosk;
	}
	public void setIsKiosk(int isKiosk)
	{
		this.isKiosk = isKiosk;
	}
	public int getStatusCd()
	{
		return statusCd;
	}
	public void setStatusCd(int statusCd)
	{
		this.statusCd = statusCd;
	}
	public int getRegionCd()
	{
		return regionCd;
	}
	/**
	 * The parameter bpRegionCd is stored into regionCd.
	 */
	public void setRegionCd(int bpRegionCd)
	{
		this.regionCd = bpRegionCd;
	}
	public int getExtraRegionCd()
	{
		return extraRegionCd;
	}
	public void setExtraRegionCd(int extraRegionCd)
	{
		this.extraRegionCd = extraRegionCd;
	}
	public int getUseQr()
	{
		return useQr;
	}
	public void setUseQr(int useQr)
	{
		this.useQr = useQr;
	}
	public int getUserLimit()
	{
		return userLimit;
	}
	public void setUserLimit(int userLimit)
	{
		this.userLimit = userLimit;
	}
	public int getProdLimit()
	{
		return prodLimit;
	}
	public void setProdLimit(int prodLimit)
	{
		this.prodLimit = prodLimit;
	}
	public int getDisplayWish()
	{
		return displayWish;
	}
	public void setDisplayWish(int displayWish)
	{
		this.displayWish = displayWish;
	}
	public int getDisplayAppUserReg()
	{
		return displayAppUserReg;
	}
	public void setDisplayAppUserReg(int displayAppUserReg)
	{
		this.displayAppUserReg = displayAppUserReg;
	}
	public int getIsSearchTarget()
	{
		return isSearchTarget;
	}
	public void setIsSearchTarget(int isSearchTarget)
	{
		this.isSearchTarget = isSearchTarget;
	}
	public String getLoginChannel()
	{
		return loginChannel;
	}
	public void setLoginChannel(String loginChannel)
	{
		this.loginChannel = loginChannel;
	}
	public String getLoginUrl()
	{
		return loginUrl;
	}
	public void setLoginUrl(String loginUrl)
	{
		this.loginUrl = loginUrl;
	}

	/**멤버 변수들 **/
	//기관 아이디
	private int bpId;

	//기관 명
	private String bpNm;

	//도서관 id
	private String paId;

	/**
	 * Stored as given by the constructor or setter; nothing in this class reads it.
	 */
	private int customerId;

	//최대 대출 답스
	private int loanDepth;

	//최대 대출가능일
	private int rentalDays;

	//도서관 등급(고객사 등급) 0:제휴사(공공도서관), 2:기업(사내도서관 등)
	private int svcType;

	//다운로드 서비스 여부 0:사용불가, 1:사용가능
	private int isDownload;

	//모바일 웹 서비스 제휴 여부 0:사용불가, 1:사용가능
	private int isMobile;

	//모바일 SSO 제휴 여부 0:사용불가, 1:사용가능
	private int isMobileSso;

	//웹 서비스 제휴 여부 0:사용불가, 1:사용가능
	private int isWeb;

	//키오스크 서비스 여부 0:사용불가, 1:사용가능
	private int isKiosk;

	//고객사(도서관) 상태 0:서비스종료, 1:서비스제공
	private int statusCd;

	//지역 코드
	private int regionCd;

	//기타 지역 코드
	private int extraRegionCd; 

	//QR 코드 사용여부(0사용안함, 1사용함)
	private int useQr;


	//사용자 제한 리밋트
	private int userLimit;

	//상품 리밋트
	private int prodLimit;

	//기관 찜하기 사용 유무
	private int displayWish;

	//서비스 일반 코드(0:사용 안함, 1:사용)
	private int displayAppUserReg;


	//기관 검색 대상 여부(0:검색대상 아님, 1:검색대상)
	private int isSearchTarget;

	//기관 로그인 채널 코드(0:도서관, 1:제휴사)
	private String loginChannel;

	//기관 로그인 URL
	private String loginUrl;
}
