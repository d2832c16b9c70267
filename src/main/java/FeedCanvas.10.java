import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

final class FeedCanvas extends Canvas implements Runnable, CommandListener {
    private int state;
    private int altScreen;
    static int mode = 1;
    private boolean busy = false;
    private boolean loaded = false;
    private boolean dialogShown = false;
    private boolean menuShown = false;
    private boolean paused = false;
    private boolean titleSelected = false;
    private String feedsLabel = "Feeds";
    private String followLabel = "Follow";
    private String unfollowLabel = "Unfollow";
    private int nof;
    private int imageIndex;
    private int CaptionCount;
    private Form formC;
    private TextField tf;
    private Command backCommand;
    private Command backCommand1;
    private Image imgFile = null;
    private String profileName;
    private String avatarUrl;
    private int screenWidth = 240;
    private int screenHeight = 320;
    private int marginX = 7;
    private int marginY = 35;
    private int maxItemAllowed = 12;
    // x offset and width of each region in the button sprite sheet
    private int[][] regionTable = {{0, 39}, {43, 89}, {136, 22}, {163, 16}, {183, 24}, {212, 15}, {235, 16}, {257, 15},
            {278, 18}, {300, 13}, {318, 21}, {343, 21}, {370, 20}, {395, 19}, {417, 15}, {436, 20}, {460, 19}};
    // x offset and width of each region in the alternate sprite sheet
    private int[][] altRegionTable = {{136, 22}, {163, 16}, {182, 24}, {211, 15}, {235, 16}, {258, 15}, {278, 18}, {300, 13},
            {318, 21}, {343, 21}, {370, 20}, {395, 19}, {417, 15}, {436, 20}, {460, 19}};
    private static MIDlet midlet;
    private String[] imageTitles = null;
    private String[] AuthorNames = null;
    private String[] AuthorDetailsValue = null;
    private String[] commentUserName = null;
    private String[] userCount = null;
    private String[] userDetailsValue = null;
    private String[] categoryTitles = null;
    private String[] categoryLikes = null;
    private String[] CaptionCounts = null;
    private String[] CaptionNames = null;
    private String[] commentUserNameValue = null;
    private Image backgroundImage;
    private Image buttonImage;
    private Image altSpriteSheet;
    private Image bulletImage;
    private int leftButtonX;
    private int arrowY;
    private boolean cancelPressed = false;
    private boolean okPressed = false;
    private TextRenderer textRenderer;
    private int selectedIndex;
    private boolean restoreSelection = false;
    private int alteredWidth = 0;
    private int focusIndex = 1;
    Image cacheImage = null;

    private void drawButtons2(Graphics g) {
       
        // The two arrows sit at 84% and 90% of the width, which is x = 201 and 216 at 240.
        int j = getScreenWidth();
        g.drawRegion(buttonImage, regionTable[0][0], 0, regionTable[0][1], buttonImage.getHeight(),0, (j * 84)/100, arrowY, 0);
        if(paused)
        {
            // When paused, the arrow comes from the alternate sheet instead of the button sheet.
            g.drawRegion(altSpriteSheet, altRegionTable[7][0], 0, altRegionTable[7][1], buttonImage.getHeight(), 0, (j*90)/100, arrowY, 20);
        }
        else
        {
            g.drawRegion(buttonImage, regionTable[9][0], 0, regionTable[9][1], buttonImage.getHeight(), 0, (j*90)/100, arrowY, 20);       
        }

    }

    private void drawTitle(Graphics g) {
        String s1 = null;
        // The title bar sits two button heights above the bottom edge. 0x14 is TOP | LEFT.
        g.drawRegion(buttonImage, regionTable[1][0], 0, regionTable[1][1], buttonImage.getHeight(), 0, leftButtonX, screenHeight - 2 * buttonImage.getHeight(), 0x14);

        Font font = Font.getFont(0, 1, 8);
        g.setFont(font);
        g.setColor(0xff, 0xff, 0xff);
        switch(altScreen)
        {
        case 25:                   
            s1 = imageTitles[imageIndex];
            break;

        case 27:                   
            s1 = categoryTitles[imageIndex];
            break;

        case 26:                   
        	s1 = commentUserName[imageIndex];
            break;
        case 24:
            s1 = profileName;
            break;
        default:
            break;
        }
        
        if(!titleSelected)
        {
            // The title is centred on 83% of the width, so at 240 its centre is x = 199.
            textRenderer.drawText(g, s1, (83 * getScreenWidth()) / 100 - TextRenderer.textWidth(s1, 1) / 2, (arrowY + 10 - buttonImage.getHeight()) + ((buttonImage.getHeight() - 2 * textRenderer.font.getHeight()) / 2), 0);
        } 
        else 
        {
            textRenderer.drawText(g, s1, (83 * getScreenWidth()) / 100 - TextRenderer.textWidth(s1, 1) / 2, (arrowY + 10 - buttonImage.getHeight()) + ((buttonImage.getHeight() - 2 * textRenderer.font.getHeight()) / 2), 1);
        }        

    }
    
    private void drawLikeResult(Graphics g,String s2)
    {
        Font.getFont(0, Font.STYLE_PLAIN, 8);
        
        // compareTo returns 0 only when s2 is exactly "0", so only that value is replaced by the
        // already-liked message. s2 must not be null.
        int res=s2.compareTo("0");
        if (res==0)
        {
            s2 = "You have already liked this";
        }
        else
        {
            alteredWidth = 1;
        }
        g.setColor(0x34,0x62,0x82);
        g.fillRect(0, 0, getScreenWidth(), screenHeight);
        g.drawImage(backgroundImage, 0, 0, 0);
        // mirrored copy of the background on the right side
        g.drawRegion(backgroundImage, 0, 0, backgroundImage.getWidth(), backgroundImage.getHeight(), 2, backgroundImage.getWidth(), 0, 0);
        g.setColor(255, 255, 255);
        textRenderer.drawText(g, s2+ ".", 7 + ((getScreenWidth() - TextRenderer.textWidth(s2, 1)) / 2), screenHeight / 2, 0);
    }

    private void drawDetail(Graphics g) {
    	
    String s1 = null;
    String s2 = null;
    String s3 = null;
    g.setColor(187,209,220);
    g.fillRect(0, 0, getScreenWidth(), screenHeight);
    g.drawImage(backgroundImage, 0, 0, 0);
    // mirrored copy of the background on the right side
    g.drawRegion(backgroundImage, 0, 0, backgroundImage.getWidth(), backgroundImage.getHeight(), 2, backgroundImage.getWidth(), 0, 0);
    g.setColor(255,255,255);
    // The white frame is 10 px larger than the image and begins 5 px before it, giving a 5 px
    // border. With marginX 7 and marginY 35, the frame is at (12, 45) and the image at (17, 50).
    g.fillRect(marginX+5, marginY +10, imgFile.getWidth() + 10, imgFile.getHeight()+ 10);
    g.setColor(0,0,0);
    g.drawImage(imgFile, marginX + 10, marginY + 15,0);
    
    switch(altScreen)
    {
    case 25:                   
        s1 = imageTitles[imageIndex];
        s2 = AuthorNames[imageIndex];
        s3= AuthorDetailsValue[imageIndex];
        break;
        
    case 26:                   
    	s1 = commentUserName[imageIndex];
    	s2= userCount[imageIndex];
    	s3= userDetailsValue[imageIndex];
    	break;
    case 27:                   

        // The flag is cleared here so that selectedIndex is copied into imageIndex once and later
        // navigation is not overwritten.
        if(restoreSelection)
        {
            restoreSelection = false;
            imageIndex = selectedIndex;
            System.out.println("333--333--->  "+imageIndex);
        }
        s1= categoryTitles[imageIndex];
        s2 = categoryLikes[imageIndex];
        s3 = CaptionCounts[imageIndex];
        break;
    default:
        break;
    }

        TextRenderer.textWidth(s1, 0);
        
    textRenderer.drawText(g, s1, (30 * getScreenWidth()) / 100 - TextRenderer.textWidth(s1, 1) / 2, marginY + imgFile.getHeight() + 24, 0);
    
    //Likes and comment counts
    g.setColor(255,255,255);
    // Bullet rows sit 5 px above their labels. With height 320, the bullets are at y 196 and 221
    // and the labels at 201 and 226.
    g.drawImage(bulletImage,20,screenHeight/3+85+5,0);
    g.drawImage(bulletImage,20,screenHeight/3+100+15,0);
    g.setColor(0,0,0);
    textRenderer.drawText(g, "Likes :", 30, screenHeight/3+85+10, 0);
    textRenderer.drawText(g, s2, getScreenWidth()/2, screenHeight/3+85+10, 0);
    
    textRenderer.drawText(g, "Comments :", 30, screenHeight/3+110+10, 0);
    textRenderer.drawText(g, s3, getScreenWidth()/2, screenHeight/3+110+10, 0);
    
    }

    private void drawTabs(Graphics g) {
    	
        // avatarUrl must hold a decimal integer, because Integer.parseInt throws
        // NumberFormatException for null or any other text. Only 0 (Follow) and 1 (Unfollow) draw
        // the second button; any other number leaves it out.
        nof = Integer.parseInt(avatarUrl);
        
        Font font = Font.getFont(0, Font.STYLE_BOLD, 8);
                        
        g.setFont(font);
       
        // The Feeds button is at 55% of the width and 13% of the height, with its label at 65% and
        // 17%. At 240x320 the button is at (132, 41) and the label at (156, 54).
        g.drawRegion(buttonImage, regionTable[1][0], 0, regionTable[1][1], buttonImage.getHeight(),0, (getScreenWidth() *55)/100,(screenHeight*13)/100, 0);
       
        // drawText's last argument is 1 when cancelPressed is set and 0 otherwise.
        if(!cancelPressed)
        {
            textRenderer.drawText(g, feedsLabel, (getScreenWidth()*65)/100,(screenHeight*17)/100, 0);
        }
        else
        {
            textRenderer.drawText(g, feedsLabel, (getScreenWidth()*65)/100,(screenHeight*17)/100, 1);
        }
        
        // okPressed likewise decides whether 1 or 0 is passed with the Follow or Unfollow label.
        if(!okPressed)
        {
            
            	if (nof == 0)
            	{
            		 g.drawRegion(buttonImage, regionTable[1][0], 0, regionTable[1][1], buttonImage.getHeight(),0, (getScreenWidth() *55)/100,(screenHeight*26)/100, 0);
                     textRenderer.drawText(g, followLabel, (getScreenWidth()*65)/100,(screenHeight*30)/100, 0);
            	}
            	else if(nof == 1)
            	{
            		  g.drawRegion(buttonImage, regionTable[1][0], 0, regionTable[1][1], buttonImage.getHeight(),0, (getScreenWidth() *55)/100,(screenHeight*26)/100, 0);
                     textRenderer.drawText(g, unfollowLabel, (getScreenWidth()*65)/100,(screenHeight*30)/100, 0);
            	}
            
        }
        else
        {
        	if (nof == 0)
        	{
        		g.drawRegion(buttonImage, regionTable[1][0], 0, regionTable[1][1], buttonImage.getHeight(),0, (getScreenWidth() *55)/100,(screenHeight*26)/100, 0);
        		textRenderer.drawText(g, followLabel, (getScreenWidth()*65)/100,(screenHeight*30)/100, 1);
        	}
        	else if(nof == 1)
            {
            	g.drawRegion(buttonImage, regionTable[1][0], 0, regionTable[1][1], buttonImage.getHeight(),0, (getScreenWidth() *55)/100,(screenHeight*26)/100, 0);
            	textRenderer.drawText(g, unfollowLabel, (getScreenWidth()*65)/100,(screenHeight*30)/100, 1);
            }
        }
    }
    
    private void drawHeader(Graphics g) {
    String s1 = null;
    g.setColor(255,255,255);
    Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
    g.setFont(font);    
    switch(altScreen) 
    {
    case 25:  
        s1 = imageTitles[imageIndex];
        break;
        
        case 26:  
            s1 = commentUserName[imageIndex];
            break;    
    case 27:

        // Unlike drawDetail, this method leaves restoreSelection set, so the next drawDetail call
        // still sees the flag and copies selectedIndex again.
        if(restoreSelection)
        {                   
            imageIndex = selectedIndex;
            System.out.println("000000----000    "+imageIndex);
        }
        s1= categoryTitles[imageIndex];
        break;
    default:
        break;
    }

    // The header text is centred across the width at y = 16.
    textRenderer.drawText(g, s1, (getScreenWidth() - TextRenderer.textWidth(s1, 1)) / 2,  16, 0);
       
    }

    private void drawList(Graphics g) {
       
    	g.setColor(255,255,255);
    	g.fillRect(0, 0, getScreenWidth(), screenHeight);
    	g.drawImage(backgroundImage, 0, 0, 0);
        // mirrored copy of the background on the right side
        g.drawRegion(backgroundImage, 0, 0, backgroundImage.getWidth(), backgroundImage.getHeight(), 2, backgroundImage.getWidth(), 0, 0);
        // Rows start at y = 45 and step 20 px, so 12 rows end at y = 45 + 11 * 20 = 265.
        int a = 45;
        
        if(CaptionCount>0)
        {
        	if (CaptionCount<=maxItemAllowed)
        	{
             // commentUserNameValue and CaptionNames must each hold at least CaptionCount entries.
             for(int i = 0; i < CaptionCount; i++)
              {
                 textRenderer.drawTextInWidth(g, commentUserNameValue[i]+"- ", 30, a, getScreenWidth() - 10,1); 
                 // The caption starts 10 px after the user name's width, leaving room for the "- "
                 // drawn after the name.
                 textRenderer.drawTextInWidth(g, CaptionNames[i], 30+TextRenderer.textWidth(commentUserNameValue[i],1)+10, a, getScreenWidth() - 10,0); 
                 g.setColor(0,0,0);
                 a = a + 20;
              }
         	}
        	else 
        	{
        		// more items than fit on one page: show the page selected by focusIndex
        		if (focusIndex==1)
        		{
        			drawRightButton(g);
        		 for(int i = 0; i < maxItemAllowed; i++)
                 {
                    textRenderer.drawTextInWidth(g, commentUserNameValue[i]+"- ", 30, a, getScreenWidth() - 10,1); 
                    textRenderer.drawTextInWidth(g, CaptionNames[i], 30+TextRenderer.textWidth(commentUserNameValue[i],1)+10, a, getScreenWidth() - 10,0); 
                    g.setColor(0,0,0);
                    a = a + 20;
                    } 
        		}
        		if (focusIndex==2)
        		{
        			drawBottomBar(g);
        			for(int i = maxItemAllowed; i < CaptionCount; i++)
                    {
        				textRenderer.drawTextInWidth(g, commentUserNameValue[i]+"- ", 30, a, getScreenWidth() - 10,1); 
                        textRenderer.drawTextInWidth(g, CaptionNames[i], 30+TextRenderer.textWidth(commentUserNameValue[i],1)+10, a, getScreenWidth() - 10,0); 
                        g.setColor(0,0,0);
                        a = a + 20;
                    } 
        		}
        	}
           }
       
    }
    
    private void showForm()
    {
        // The form is built once and reused, so text typed earlier stays in the field. The field
        // takes at most 15 characters.
        if (formC == null) 
        {
            formC = new Form("Please enter at your Text");
            tf = new TextField("","",15,TextField.ANY);
            // SUBMIT (OK) and Back (EXIT) are handled by this canvas's commandAction. The static
            // midlet field must be set before showForm is called.
            backCommand = new Command("SUBMIT", Command.OK, 2);
            backCommand1 = new Command("Back", Command.EXIT, 2);
            formC.append(tf);
            formC.addCommand(backCommand);
            formC.addCommand(backCommand1);
            formC.setCommandListener(this);
        }
        Display.getDisplay(midlet).setCurrent(formC);
    }

    final void setPageImage(Image i) {
        cacheImage = i;
    }
    /**
     * This returns the fixed screenWidth field, not the canvas's real width, so every percentage
     * layout assumes 240 wide. For example, 83% gives x = 199.
     */
    final int getScreenWidth() {
        return screenWidth;
    }

}
