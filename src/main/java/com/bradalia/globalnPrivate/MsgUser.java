package com.bradalia;

import androidx.appcompat.app.AppCompatActivity;

public class MsgUser extends AppCompatActivity {
}
