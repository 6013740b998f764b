/*
 * Builds, but does not send, a MIME mail message with one To address, optional Cc and Bcc lists, a
 * subject, a plain-text or HTML body and up to ten file attachments. A session from PutProp backs
 * the message. The headers and body are set first. Then the file named by aFile is wrapped with
 * the body in a multipart. Last, a list file on disk, when present, can replace that content with
 * a new multipart of the body and each listed file. Every stage calls setContent on the same
 * message, so the last stage that succeeds decides what the message carries, and most failures are
 * shown in Swing error dialogs rather than thrown.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Date;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.swing.JOptionPane;

/**
 * Holds no state of its own; everything lives in locals of the one method, so separate calls share
 * nothing but the fixed list file on disk.
 */
public class AttachData 
{
	/**
	 * Only the exact, case-sensitive string "Text" as status gives a plain body, and any other
	 * value gives HTML. aFile is one path, or the empty string for none. to must parse as a single
	 * address, and cc and bcc may hold empty strings, which are skipped.
	 */
	public MimeMessage attachDatas(String status,String text,String subject,String aFile,String[] cc,String[] bcc,String to)
	{
	// The one counter serves the cc and bcc loops and then counts the paths read from the list
	// file, and the switch below picks its branch from that count.
	int i=0;
	MimeMessage msg = null;
	// With debug on, the session prints its protocol trace for this message and for any later send
	// that uses the same session.
	boolean debug=true,st = false;
	PutProp p = new PutProp();
	// The session is fetched before the try, so a failure inside PutProp is not caught by the
	// handler below and leaves the method as an exception.
	Session session=p.putProperties();
	// Any exception in this block, such as a to or cc address that cannot be parsed, is shown and
	// gives null, so no message goes out without its recipients, subject or body.
	try
	{
	msg=new MimeMessage(session) ;
	session.setDebug(debug);
	// The single-string InternetAddress constructor throws if the text holds more than one
	// address, so to cannot carry a comma-separated list; extra recipients belong in cc or bcc.
	msg.addRecipient(Message.RecipientType.TO,new InternetAddress(to));
	
	// A null cc or bcc array throws here, which the catch below reports.
	if(cc.length>0)
	{
		for(i=0; i<cc.length;i++)
		{
			// A blank entry is skipped rather than parsed, so an empty form field adds no
			// recipient. A null entry throws here and the whole message is dropped.
			if(!cc[i].equals(""))
			{
			msg.addRecipient(Message.RecipientType.CC,new InternetAddress(cc[i]));
			}
		}
	}

		// Bcc has no length guard, but a zero-length array simply runs no iterations, so the
		// result matches the cc branch.
		for(i=0; i<bcc.length;i++)
		{
			if(!bcc[i].equals(""))
			{
			msg.addRecipient(Message.RecipientType.BCC,new InternetAddress(bcc[i]));
			}
		}		
		
	msg.setSubject(subject);
	// The date is stamped when the message is built, not when it is later sent.
	msg.setSentDate(new Date());		
	
	// status.equals throws on a null status, which the catch below reports.
	if(status.equals("Text")) 
	{
		// setText gives the body a plain text type.
		msg.setText(text);
	}
	else 
	{
		// Any status other than "Text", including "text" in lower case, makes the body HTML.
		msg.setContent(text,"text/html");
	}
	
	}
	catch(Exception e)
	{
		// A null parent centres the dialog on the screen, and the message text includes the
		// exception so the bad address or field shows.
		JOptionPane.showMessageDialog(null,"Message Failed!"+e,"Error",JOptionPane.ERROR_MESSAGE);
		return null;
	}
	
	// This test sits outside any try, so a null aFile throws out of the method instead of showing
	// a dialog, while an empty string means no attachment.
	if(!aFile.equals(""))
	{
		try
		{
			// The body is put in its own part because a multipart replaces the single-part content
			// set earlier; without p1 the message would carry only the file.
			MimeBodyPart p1 = new MimeBodyPart();
			if("Text".equals(status))p1.setText(text);
			else p1.setContent(text,"text/html");
		 	
			MimeBodyPart p2 = new MimeBodyPart();
			FileDataSource fds=new FileDataSource(aFile);
			p2.setDataHandler(new DataHandler(fds));
			// Only the last path component becomes the attachment name, so a path such as a folder
			// followed by report.pdf is sent as report.pdf.
			p2.setFileName(fds.getName());
				
			// Body first, file second: the first part is the one mail readers show as the message
			// text.
			Multipart mp=new MimeMultipart();
			mp.addBodyPart(p1);
			mp.addBodyPart(p2);
			// If any step above throws, this line is never reached, and the message keeps the
			// plain body from the first block.
			msg.setContent(mp);
			st=true;
		}
		catch(Exception e)
		{
			JOptionPane.showMessageDialog(null,"Attach Failed!"+e,"Error",JOptionPane.ERROR_MESSAGE);
		}
	}
// each non-empty line of this file is the path of one attachment (up to 10)
File f=new File("C:\\attach.ioss");
// Without the list file the message stays as built above, with or without the aFile attachment.
if(f.exists())
		{
			// Ten fixed slots bound how many listed files can be attached. An eleventh non-empty
			// line indexes past the array, the catch below reports a read failure, and i stays at
			// 10, so the first ten paths are still attached.
			String []attach=new String[10];
			BufferedReader br=null;
			try
			{
				FileReader fr=new FileReader(f);
				br=new BufferedReader(fr);
				String str;		
				// Resetting here discards the bcc loop's leftover value before counting lines.
				i=0;
				while((str=br.readLine())!=null)
				{
					// Blank lines are skipped and do not use a slot. Other lines are stored
					// exactly as read, surrounding spaces included, and used as file paths.
					if(!str.equals(""))
					{
						attach[i]=str;
						i++;						
					}
				}
				// Closing the BufferedReader also closes the FileReader it wraps, so the second
				// close is redundant but harmless.
				fr.close();
				br.close();
			}
			catch(Exception e)
			{
				// br is still null if the FileReader constructor threw, so the close is wrapped to
				// swallow that and any close error before the dialog shows.
				try{br.close();}catch(Exception ce){}
				JOptionPane.showMessageDialog(null,"Read Failed!","Error",JOptionPane.ERROR_MESSAGE);
			}
	// Example: a list file with the lines a.txt, a blank line and b.pdf gives i = 2, so case 2
	// builds body, a.txt, b.pdf. A count of zero matches no case and leaves the content untouched.
	switch(i)
	{
		// Each case builds a new multipart from the body and the first i listed paths in file
		// order. It then replaces all earlier content, including the aFile attachment. A failure
		// in a case shows a dialog and leaves that earlier content in place.
		case 1:			
					try
					{	
						BodyPart messageBodyPart = new MimeBodyPart();
						Multipart multipart = new MimeMultipart();
				
						if("Text".equals(status)) 
						{
							messageBodyPart.setText(text);
						}
						else 
						{
							messageBodyPart.setContent(text,"text/html");
						}
						multipart.addBodyPart(messageBodyPart);
		
						// Reassigning the variable starts a second, separate part; the body part
						// already added to the multipart keeps its content.
						messageBodyPart = new MimeBodyPart();
						FileDataSource fds=new FileDataSource(attach[0]);
					
						messageBodyPart.setFileName(fds.getName());
						messageBodyPart.setDataHandler(new DataHandler(fds));
						multipart.addBodyPart(messageBodyPart);
						// From here the listed file, not aFile, is what the message carries.
						msg.setContent(multipart);			
										
						st=true;
										
					}
					catch(Exception e)
					{
						JOptionPane.showMessageDialog(null,"Attach Failed!"+e,"Error",JOptionPane.ERROR_MESSAGE);
					}	
				
				break;
						
		// Same layout with two files: p1 holds the body, and p2 and p3 hold attach[0] and
		// attach[1].
		case 2:
					try
					{	
						MimeBodyPart p1 = new MimeBodyPart();
						Multipart mp=new MimeMultipart();		
						
						// status is known to be non-null here, since a null would have ended the
						// method in the first block, so this plain equals cannot throw.
						if(status.equals("Text")) 
						{
							p1.setText(text);
						}
						else 
						{
							p1.setContent(text,"text/html");
						}
						MimeBodyPart p2 = new MimeBodyPart();
						MimeBodyPart p3 = new MimeBodyPart();
						
						FileDataSource fds=new FileDataSource(attach[0]);
						p2.setDataHandler(new DataHandler(fds));
						p2.setFileName(fds.getName());
	
						FileDataSource fds1=new FileDataSource(attach[1]);
						p3.setDataHandler(new DataHandler(fds1));
						p3.setFileName(fds1.getName());
						
						mp.addBodyPart(p1);
						mp.addBodyPart(p2);
						mp.addBodyPart(p3);
						msg.setContent(mp);
						st=true;
					}
					catch(Exception e)
					{
						JOptionPane.showMessageDialog(null,"Attach Failed!"+e,"Error",JOptionPane.ERROR_MESSAGE);
					}
					break;	
							
		// Three paths: p2 to p4 map to attach[0] through attach[2], and the parts are added in
		// that order after the body.
		case 3:
					try
					{
									
						MimeBodyPart p1 = new MimeBodyPart();				
						if("Text".equals(status))p1.setText(text);
						else p1.setContent(text,"text/html");
	
						MimeBodyPart p2 = new MimeBodyPart();
						MimeBodyPart p3 = new MimeBodyPart();
						MimeBodyPart p4 = new MimeBodyPart();								
						FileDataSource fds=new FileDataSource(attach[0]);
						p2.setDataHandler(new DataHandler(fds));
						p2.setFileName(fds.getName());
						
						FileDataSource fds1=new FileDataSource(attach[1]);
						p3.setDataHandler(new DataHandler(fds1));
						p3.setFileName(fds1.getName());
						
						FileDataSource fds2=new FileDataSource(attach[2]);
						p4.setDataHandler(new DataHandler(fds2));
						p4.setFileName(fds2.getName());
						
						Multipart mp=new MimeMultipart();
						mp.addBodyPart(p1);
						mp.addBodyPart(p2);
						mp.addBodyPart(p3);
						mp.addBodyPart(p4);
						msg.setContent(mp);
						st=true;
					}
					catch(Exception e)
					{
						JOptionPane.showMessageDialog(null,"Attach Failed!"+e,"Error",JOptionPane.ERROR_MESSAGE);
					}
					break;	
					
		// Four paths follow the same pattern, with each part number one more than its slot index.
		case 4:
					try
					{
									
						MimeBodyPart p1 = new MimeBodyPart();				
						if("Text".equals(status))p1.setText(text);
						else p1.setContent(text,"text/html");
	
						MimeBodyPart p2 = new MimeBodyPart();
						MimeBodyPart p3 = new MimeBodyPart();
						MimeBodyPart p4 = new MimeBodyPart();
						MimeBodyPart p5 = new MimeBodyPart();								
						FileDataSource fds=new FileDataSource(attach[0]);
						p2.setDataHandler(new DataHandler(fds));
						p2.setFileName(fds.getName());
						
						FileDataSource fds1=new FileDataSource(attach[1]);
						p3.setDataHandler(new DataHandler(fds1));
						p3.setFileName(fds1.getName());
						
						FileDataSource fds2=new FileDataSource(attach[2]);
						p4.setDataHandler(new DataHandler(fds2));
						p4.setFileName(fds2.getName());
						
						FileDataSource fds3=new FileDataSource(attach[3]);
						p5.setDataHandler(new DataHandler(fds3));
						p5.setFileName(fds3.getName());
						
						Multipart mp=new MimeMultipart();
						mp.addBodyPart(p1);
						mp.addBodyPart(p2);
						mp.addBodyPart(p3);
						mp.addBodyPart(p4);
						mp.addBodyPart(p5);
						msg.setContent(mp);
						st=true;
					}
					catch(Exception e)
					{
						JOptionPane.showMessageDialog(null,"Attach Failed!"+e,"Error",JOptionPane.ERROR_MESSAGE);
					}
					break;	
															
		// Five paths: a missing or unreadable slot does not stop construction here, because only a
		// throw in this block skips the setContent below.
		case 5:
					try
					{
									
						MimeBodyPart p1 = new MimeBodyPart();				
						if("Text".equals(status))p1.setText(text);
						else p1.setContent(text,"text/html");
	
						MimeBodyPart p2 = new MimeBodyPart();
						MimeBodyPart p3 = new MimeBodyPart();
						MimeBodyPart p4 = new MimeBodyPart();
						MimeBodyPart p5 = new MimeBodyPart();
						MimeBodyPart p6 = new MimeBodyPart();
						FileDataSource fds=new FileDataSource(attach[0]);
						p2.setDataHandler(new DataHandler(fds));
						p2.setFileName(fds.getName());
						
						FileDataSource fds1=new FileDataSource(attach[1]);
						p3.setDataHandler(new DataHandler(fds1));
						p3.setFileName(fds1.getName());
						
						FileDataSource fds2=new FileDataSource(attach[2]);
						p4.setDataHandler(new DataHandler(fds2));
						p4.setFileName(fds2.getName());
						
						FileDataSource fds3=new FileDataSource(attach[3]);
						p5.setDataHandler(new DataHandler(fds3));
						p5.setFileName(fds3.getName());
						
						FileDataSource fds4=new FileDataSource(attach[4]);
						p6.setDataHandler(new DataHandler(fds4));
						p6.setFileName(fds4.getName());
						
						Multipart mp=new MimeMultipart();
						mp.addBodyPart(p1);
						mp.addBodyPart(p2);
						mp.addBodyPart(p3);
						mp.addBodyPart(p4);
						mp.addBodyPart(p5);
						mp.addBodyPart(p6);
						msg.setContent(mp);
						st=true;
					}
					catch(Exception e)
					{
						JOptionPane.showMessageDialog(null,"Attach Failed!"+e,"Error",JOptionPane.ERROR_MESSAGE);
					}
					break;	
															
		// Six paths, and the body part again leads the multipart.
		case 6:
					try
					{
									
						MimeBodyPart p1 = new MimeBodyPart();				
						if("Text".equals(status))p1.setText(text);
						else p1.setContent(text,"text/html");
	
						MimeBodyPart p2 = new MimeBodyPart();
						MimeBodyPart p3 = new MimeBodyPart();
						MimeBodyPart p4 = new MimeBodyPart();
						MimeBodyPart p5 = new MimeBodyPart();
						MimeBodyPart p6 = new MimeBodyPart();
						MimeBodyPart p7 = new MimeBodyPart();
						FileDataSource fds=new FileDataSource(attach[0]);
						p2.setDataHandler(new DataHandler(fds));
						p2.setFileName(fds.getName());
						
						FileDataSource fds1=new FileDataSource(attach[1]);
						p3.setDataHandler(new DataHandler(fds1));
						p3.setFileName(fds1.getName());
						
						FileDataSource fds2=new FileDataSource(attach[2]);
						p4.setDataHandler(new DataHandler(fds2));
						p4.setFileName(fds2.getName());
						
						FileDataSource fds3=new FileDataSource(attach[3]);
						p5.setDataHandler(new DataHandler(fds3));
						p5.setFileName(fds3.getName());
						
						FileDataSource fds4=new FileDataSource(attach[4]);
						p6.setDataHandler(new DataHandler(fds4));
						p6.setFileName(fds4.getName());
						
						FileDataSource fds5=new FileDataSource(attach[5]);
						p7.setDataHandler(new DataHandler(fds5));
						p7.setFileName(fds5.getName());
						
						Multipart mp=new MimeMultipart();
						mp.addBodyPart(p1);
						mp.addBodyPart(p2);
						mp.addBodyPart(p3);
						mp.addBodyPart(p4);
						mp.addBodyPart(p5);
						mp.addBodyPart(p6);
						mp.addBodyPart(p7);
						msg.setContent(mp);
						st=true;
					}
					catch(Exception e)
					{
						JOptionPane.showMessageDialog(null,"Attach Failed!"+e,"Error",JOptionPane.ERROR_MESSAGE);
					}
					break;															
					
		// Seven paths; the same order of body then slot 0 up to slot 6 is kept.
		case 7:
					try
					{
									
						MimeBodyPart p1 = new MimeBodyPart();				
						if("Text".equals(status))p1.setText(text);
						else p1.setContent(text,"text/html");
	
						MimeBodyPart p2 = new MimeBodyPart();
						MimeBodyPart p3 = new MimeBodyPart();
						MimeBodyPart p4 = new MimeBodyPart();
						MimeBodyPart p5 = new MimeBodyPart();
						MimeBodyPart p6 = new MimeBodyPart();
						MimeBodyPart p7 = new MimeBodyPart();
						MimeBodyPart p8 = new MimeBodyPart();
						FileDataSource fds=new FileDataSource(attach[0]);
						p2.setDataHandler(new DataHandler(fds));
						p2.setFileName(fds.getName());
						
						FileDataSource fds1=new FileDataSource(attach[1]);
						p3.setDataHandler(new DataHandler(fds1));
						p3.setFileName(fds1.getName());
						
						FileDataSource fds2=new FileDataSource(attach[2]);
						p4.setDataHandler(new DataHandler(fds2));
						p4.setFileName(fds2.getName());
						
						FileDataSource fds3=new FileDataSource(attach[3]);
						p5.setDataHandler(new DataHandler(fds3));
						p5.setFileName(fds3.getName());
						
						FileDataSource fds4=new FileDataSource(attach[4]);
						p6.setDataHandler(new DataHandler(fds4));
						p6.setFileName(fds4.getName());
						
						FileDataSource fds5=new FileDataSource(attach[5]);
						p7.setDataHandler(new DataHandler(fds5));
						p7.setFileName(fds5.getName());
						
						FileDataSource fds6=new FileDataSource(attach[6]);
						p8.setDataHandler(new DataHandler(fds6));
						p8.setFileName(fds6.getName());
						
						Multipart mp=new MimeMultipart();
						mp.addBodyPart(p1);
						mp.addBodyPart(p2);
						mp.addBodyPart(p3);
						mp.addBodyPart(p4);
						mp.addBodyPart(p5);
						mp.addBodyPart(p6);
						mp.addBodyPart(p7);
						mp.addBodyPart(p8);
						msg.setContent(mp);
						st=true;
					}
					catch(Exception e)
					{
						JOptionPane.showMessageDialog(null,"Attach Failed!"+e,"Error",JOptionPane.ERROR_MESSAGE);
					}
					break;															
					
		// Eight paths, attached in the order their lines appear in the list file.
		case 8:
					try
					{
											
						MimeBodyPart p1 = new MimeBodyPart();				
						if("Text".equals(status))p1.setText(text);
						else p1.setContent(text,"text/html");
	
						MimeBodyPart p2 = new MimeBodyPart();
						MimeBodyPart p3 = new MimeBodyPart();
						MimeBodyPart p4 = new MimeBodyPart();
						MimeBodyPart p5 = new MimeBodyPart();
						MimeBodyPart p6 = new MimeBodyPart();
						MimeBodyPart p7 = new MimeBodyPart();
						MimeBodyPart p8 = new MimeBodyPart();
						MimeBodyPart p9 = new MimeBodyPart();
						FileDataSource fds=new FileDataSource(attach[0]);
						p2.setDataHandler(new DataHandler(fds));
						p2.setFileName(fds.getName());
						
						FileDataSource fds1=new FileDataSource(attach[1]);
						p3.setDataHandler(new DataHandler(fds1));
						p3.setFileName(fds1.getName());
						
						FileDataSource fds2=new FileDataSource(attach[2]);
						p4.setDataHandler(new DataHandler(fds2));
						p4.setFileName(fds2.getName());
						
						FileDataSource fds3=new FileDataSource(attach[3]);
						p5.setDataHandler(new DataHandler(fds3));
						p5.setFileName(fds3.getName());
						
						FileDataSource fds4=new FileDataSource(attach[4]);
						p6.setDataHandler(new DataHandler(fds4));
						p6.setFileName(fds4.getName());
						
						FileDataSource fds5=new FileDataSource(attach[5]);
						p7.setDataHandler(new DataHandler(fds5));
						p7.setFileName(fds5.getName());
						
						FileDataSource fds6=new FileDataSource(attach[6]);
						p8.setDataHandler(new DataHandler(fds6));
						p8.setFileName(fds6.getName());
						
						FileDataSource fds7=new FileDataSource(attach[7]);
						p9.setDataHandler(new DataHandler(fds7));
						p9.setFileName(fds7.getName());
									
						Multipart mp=new MimeMultipart();
						mp.addBodyPart(p1);
						mp.addBodyPart(p2);
						mp.addBodyPart(p3);
						mp.addBodyPart(p4);
						mp.addBodyPart(p5);
						mp.addBodyPart(p6);
						mp.addBodyPart(p7);
						mp.addBodyPart(p8);
						mp.addBodyPart(p9);
						msg.setContent(mp);
						st=true;
					}
					catch(Exception e)
					{
						JOptionPane.showMessageDialog(null,"Attach Failed!"+e,"Error",JOptionPane.ERROR_MESSAGE);
					}
					break;															
					
		// Nine paths, using slots 0 through 8.
		case 9:
					try
					{
											
						MimeBodyPart p1 = new MimeBodyPart();				
						if("Text".equals(status))p1.setText(text);
						else p1.setContent(text,"text/html");
	
						MimeBodyPart p2 = new MimeBodyPart();
						MimeBodyPart p3 = new MimeBodyPart();
						MimeBodyPart p4 = new MimeBodyPart();
						MimeBodyPart p5 = new MimeBodyPart();
						MimeBodyPart p6 = new MimeBodyPart();
						MimeBodyPart p7 = new MimeBodyPart();
						MimeBodyPart p8 = new MimeBodyPart();
						MimeBodyPart p9 = new MimeBodyPart();
						MimeBodyPart p10 = new MimeBodyPart();
						FileDataSource fds=new FileDataSource(attach[0]);
						p2.setDataHandler(new DataHandler(fds));
						p2.setFileName(fds.getName());
						
						FileDataSource fds1=new FileDataSource(attach[1]);
						p3.setDataHandler(new DataHandler(fds1));
						p3.setFileName(fds1.getName());
						
						FileDataSource fds2=new FileDataSource(attach[2]);
						p4.setDataHandler(new DataHandler(fds2));
						p4.setFileName(fds2.getName());
						
						FileDataSource fds3=new FileDataSource(attach[3]);
						p5.setDataHandler(new DataHandler(fds3));
						p5.setFileName(fds3.getName());
						
						FileDataSource fds4=new FileDataSource(attach[4]);
						p6.setDataHandler(new DataHandler(fds4));
						p6.setFileName(fds4.getName());
						
						FileDataSource fds5=new FileDataSource(attach[5]);
						p7.setDataHandler(new DataHandler(fds5));
						p7.setFileName(fds5.getName());
						
						FileDataSource fds6=new FileDataSource(attach[6]);
						p8.setDataHandler(new DataHandler(fds6));
						p8.setFileName(fds6.getName());
						
						FileDataSource fds7=new FileDataSource(attach[7]);
						p9.setDataHandler(new DataHandler(fds7));
						p9.setFileName(fds7.getName());

						FileDataSource fds8=new FileDataSource(attach[8]);
						p10.setDataHandler(new DataHandler(fds8));
						p10.setFileName(fds8.getName());
									
						Multipart mp=new MimeMultipart();
						mp.addBodyPart(p1);
						mp.addBodyPart(p2);
						mp.addBodyPart(p3);
						mp.addBodyPart(p4);
						mp.addBodyPart(p5);
						mp.addBodyPart(p6);
						mp.addBodyPart(p7);
						mp.addBodyPart(p8);
						mp.addBodyPart(p9);
						mp.addBodyPart(p10);
						msg.setContent(mp);
						st=true;
					}
					catch(Exception e)
					{
						JOptionPane.showMessageDialog(null,"Attach Failed!"+e,"Error",JOptionPane.ERROR_MESSAGE);
					}
					break;															
					
		// Ten paths fill every slot of the attach array, the most this method can attach.
		case 10:
					try
					{
											
						MimeBodyPart p1 = new MimeBodyPart();				
						if("Text".equals(status))p1.setText(text);
						else p1.setContent(text,"text/html");
	
						MimeBodyPart p2 = new MimeBodyPart();
						MimeBodyPart p3 = new MimeBodyPart();
						MimeBodyPart p4 = new MimeBodyPart();
						MimeBodyPart p5 = new MimeBodyPart();
						MimeBodyPart p6 = new MimeBodyPart();
						MimeBodyPart p7 = new MimeBodyPart();
						MimeBodyPart p8 = new MimeBodyPart();
						MimeBodyPart p9 = new MimeBodyPart();
						MimeBodyPart p10 = new MimeBodyPart();
						MimeBodyPart p11 = new MimeBodyPart();
						FileDataSource fds=new FileDataSource(attach[0]);
						p2.setDataHandler(new DataHandler(fds));
						p2.setFileName(fds.getName());
						
						FileDataSource fds1=new FileDataSource(attach[1]);
						p3.setDataHandler(new DataHandler(fds1));
						p3.setFileName(fds1.getName());
						
						FileDataSource fds2=new FileDataSource(attach[2]);
						p4.setDataHandler(new DataHandler(fds2));
						p4.setFileName(fds2.getName());
						
						FileDataSource fds3=new FileDataSource(attach[3]);
						p5.setDataHandler(new DataHandler(fds3));
						p5.setFileName(fds3.getName());
						
						FileDataSource fds4=new FileDataSource(attach[4]);
						p6.setDataHandler(new DataHandler(fds4));
						p6.setFileName(fds4.getName());
						
						FileDataSource fds5=new FileDataSource(attach[5]);
						p7.setDataHandler(new DataHandler(fds5));
						p7.setFileName(fds5.getName());
						
						FileDataSource fds6=new FileDataSource(attach[6]);
						p8.setDataHandler(new DataHandler(fds6));
						p8.setFileName(fds6.getName());
						
						FileDataSource fds7=new FileDataSource(attach[7]);
						p9.setDataHandler(new DataHandler(fds7));
						p9.setFileName(fds7.getName());

						FileDataSource fds8=new FileDataSource(attach[8]);
						p10.setDataHandler(new DataHandler(fds8));
						p10.setFileName(fds8.getName());															

						// attach[9] is the last slot and is filled only when the list file has at
						// least ten non-empty lines.
						FileDataSource fds9=new FileDataSource(attach[9]);
						p11.setDataHandler(new DataHandler(fds9));
						p11.setFileName(fds9.getName());
									
						Multipart mp=new MimeMultipart();
						mp.addBodyPart(p1);
						mp.addBodyPart(p2);
						mp.addBodyPart(p3);
						mp.addBodyPart(p4);
						mp.addBodyPart(p5);
						mp.addBodyPart(p6);
						mp.addBodyPart(p7);
						mp.addBodyPart(p8);
						mp.addBodyPart(p9);
						mp.addBodyPart(p10);
						mp.addBodyPart(p11);
						st=true;
						// Unlike the other cases, the flag is set before this call, so a failure
						// in setContent here still leaves it true.
						msg.setContent(mp);
					}
					catch(Exception e)
					{
						JOptionPane.showMessageDialog(null,"Attach Failed!"+e,"Error",JOptionPane.ERROR_MESSAGE);
					}
					break;}
		}
		// null when the message itself could not be built; an attachment that failed is shown and
		// left out.
		return msg;
	}
}
